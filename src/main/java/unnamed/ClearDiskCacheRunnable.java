/*
 * When run, clears the disk caches of Fresco's image pipeline; the constructor argument is not
 * kept.
 */
package unnamed;

import com.facebook.drawee.backends.pipeline.Fresco;

final class ClearDiskCacheRunnable implements Runnable {
    ClearDiskCacheRunnable(ClearCacheRunnable clearCacheRunnable) {
    }

    @Override
    public final void run() {
        Fresco.getImagePipeline().clearDiskCaches();
    }
}
