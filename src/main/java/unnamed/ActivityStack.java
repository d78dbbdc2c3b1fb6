package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity paramActivity) {
        activities.add(paramActivity);
    }
}
