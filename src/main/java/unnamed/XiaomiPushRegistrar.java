package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Registers the app with Xiaomi push (MiPush). The Xiaomi push SDK is not available, so the registration is kept and
 * logged only.
 */
public final class XiaomiPushRegistrar {

    public static String appId;
    public static String appKey;

    public static void register(Context context, String appId, String appKey) {
        XiaomiPushRegistrar.appId = appId;
        XiaomiPushRegistrar.appKey = appKey;
        Log.i("XiaomiPushRegistrar", "register " + context.getPackageName() + " appId " + appId);
    }
}
