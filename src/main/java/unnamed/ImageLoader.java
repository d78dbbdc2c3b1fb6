/*
 * Singleton holding a fixed-size thread pool and an LRU bitmap cache keyed by file path. Tasks
 * added with addTask, such as ImageLoadTask, decode a file, fill the cache and post a LoadRequest
 * to uiHandler. uiHandler is public and must be set before any task finishes. Only the first
 * getInstance call's thread count and priority take effect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片加载器：后台线程按采样率解码，结果放入 LRU 内存缓存，由 uiHandler 在主线程设置到 ImageView
 */
public final class ImageLoader {
    private static ImageLoader instance;

    final LruCache<String, Bitmap> cache;
    private final ExecutorService executor;
    public Handler uiHandler;

    public enum LoadPriority {
        FIFO, LIFO
    }

    private ImageLoader(int threadCount, final LoadPriority priority) {
        // The budget is an eighth of the heap limit in bytes, and sizeOf gives each bitmap's byte
        // size: a 1000x750 ARGB_8888 bitmap with 4000-byte rows counts as 3,000,000.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        // Overriding offer changes where ThreadPoolExecutor puts waiting tasks: LIFO puts each new
        // task at the head so the latest request runs next, and FIFO appends it.
        BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable task) {
                return priority == LoadPriority.LIFO ? offerFirst(task) : offerLast(task);
            }
        };
        // Core and maximum sizes are equal and the queue is unbounded, so at most threadCount
        // tasks run at once and the rest wait.
        executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    public static synchronized ImageLoader getInstance(int threadCount, LoadPriority priority) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, priority);
        }
        return instance;
    }

    public final void addTask(Runnable task) {
        executor.execute(task);
    }

    public final Bitmap getBitmapFromCache(String path) {
        // Returns null on a miss; a hit also marks the path as most recently used.
        return cache.get(path);
    }

    /**
     * 交给 uiHandler 的加载结果
     */
    public final class LoadRequest {
        public Bitmap bitmap;
        public ImageView imageView;
        public String path;

        LoadRequest(byte unused) {
        }
    }
}
