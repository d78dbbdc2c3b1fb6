/*
 * Keeps one process-wide list of weak references to activities, so an activity in the list can
 * still be garbage-collected once nothing else holds it.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack {
    private static List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            // Before each add, entries whose activity has been collected are dropped, so cleared
            // references don't pile up; removing through the iterator avoids a
            // ConcurrentModificationException.
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
