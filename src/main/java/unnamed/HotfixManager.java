/*
 * Creates one manager lazily on the first getInstance call. The method is synchronized, so
 * concurrent first calls share one instance. Its PatchHandler passes a patch file path to
 * TinkerInstaller.onReceiveUpgradePatch.
 */
package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * Hands a downloaded hotfix patch to Tinker, which applies it on the next start.
 */
public final class HotfixManager {
    private static HotfixManager instance;

    public final PatchHandler patchHandler;

    private HotfixManager(Context context) {
        // The application context is kept, so the singleton does not hold the caller's activity
        // alive; getInstance ignores the context on every later call.
        patchHandler = new PatchHandler(context.getApplicationContext());
    }

    public static synchronized HotfixManager getInstance(Context context) {
        if (instance == null) {
            instance = new HotfixManager(context);
        }
        return instance;
    }

    public static final class PatchHandler {
        private final Context context;

        PatchHandler(Context context) {
            this.context = context;
        }

        public void processPatch(String patchPath) {
            TinkerInstaller.onReceiveUpgradePatch(context, patchPath);
        }
    }
}
