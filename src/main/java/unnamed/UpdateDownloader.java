/*
 * Downloads a file over HTTP in two byte ranges, each fetched by its own thread. Each thread
 * writes its range in place inside a presized local file, and progress is saved per block so the
 * download can resume. Static maps keyed by URL hold one DownloadTask, its ProgressBar and its
 * listener. Threads add to the shared bar under the class lock and report a percentage, or
 * completion, to the listener. The block list is stored as the hex of its Java serialization
 * through UpdatePrefs, and it is cleared on completion or cancel.
 */
package unnamed;

import android.widget.ProgressBar;

import com.lormeno.AppContext;
import com.lormeno.bean.LoadInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateDownloader {

    /**
     * Holds one task per URL. A task is created by the first startDownload call and removed on
     * cancel or on completion.
     */
    static final Map<String, DownloadTask> downloadTasks = new HashMap<>();
    /**
     * Holds one bar per URL, which serves as the shared byte counter. Its max is the file size,
     * and threads add the length of each read to it.
     */
    static final Map<String, ProgressBar> progressBars = new HashMap<>();
    /**
     * Holds one listener per URL. It is replaced on each startDownload and removed by
     * removeListener.
     */
    static final ConcurrentHashMap<String, DownloadListener> listeners = new ConcurrentHashMap<>();

    public static void removeListener(String url) {
        listeners.remove(url);
    }

    /**
     * Does nothing while the task for url is loading. Otherwise it registers callback and then
     * loads or builds the block state through getLoadInfo, which may make a network request on the
     * calling thread. If blocks exist and no bar does, it makes a bar seeded with the file size
     * and the bytes already done. Finally it starts the threads.
     */
    public static void startDownload(String url, String filePath, DownloadListener callback) {
        DownloadTask task = downloadTasks.get(url);
        if (task == null) {
            task = new DownloadTask(url, filePath, 2);
            downloadTasks.put(url, task);
        }
        if (task.state != DownloadTask.INSTATE_LOADING) {
            listeners.put(url, callback);
            LoadInfo loadInfo = task.getLoadInfo();
            ProgressBar bar = progressBars.get(url);
            // blocks is null when getLoadInfo failed. In that case no bar is made and start2 does
            // nothing.
            if (bar == null && task.blocks != null) {
                bar = new ProgressBar(AppContext.getInstance().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(loadInfo.getFileSize());
                bar.setProgress(loadInfo.getComplete());
                progressBars.put(url, bar);
            }
            task.start2();
        }
    }

    /**
     * Only flags the task. Its threads stop after their current chunk and save block progress in
     * their finally block, so a later startDownload resumes from there.
     */
    public static void pause(String url) {
        DownloadTask downloadTask = downloadTasks.get(url);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * Clears the saved blocks first, then stops and forgets the task and its bar; the listener
     * stays registered. It holds the same class lock as the threads' save step, which saves only
     * while the task is still mapped, so the cleared state is not written back.
     */
    public static void cancel(String url) {
        synchronized (UpdateDownloader.class) {
            UpdatePrefs.saveCacheValue(url, "");
            DownloadTask downloadTask = downloadTasks.get(url);
            if (downloadTask != null) {
                downloadTask.cancel();
                downloadTasks.remove(url);
                progressBars.remove(url);
            }
        }
    }

    public interface DownloadListener {

        void onProgress(int percentage);

        void onComplete();
    }

    static final class DownloadTask {

        /**
         * Three states are used: 1 is idle (at start and after completion), 2 is loading, and 3 is
         * paused or cancelled.
         */
        static final int INSTATE_LOADING = 2;

        /**
         * Holds the byte ranges of the file. It is null until getLoadInfo succeeds, and null again
         * after it fails. Each thread updates the downloaded count of its own entry.
         */
        ArrayList<DownloadBlock> blocks;
        int state = 1;
        /**
         * Holds the last percentage sent to the listener, so onProgress fires only when the
         * percentage rises.
         */
        int progress = 0;
        private String url;
        private int threadCount;
        private int fileLength;
        String filePath;

        public DownloadTask(String url, String filePath, int threadCount) {
            this.url = url;
            this.filePath = filePath;
            this.threadCount = 2;  // fix value
        }

        /**
         * Writes two uppercase hex digits per byte, adding a leading zero below 16. For example,
         * bytes 0x0A and 0xFF give "0AFF".
         */
        private static String bytesToHex(byte[] bArr) {
            StringBuilder stringBuilder = new StringBuilder(bArr.length * 2);
            for (byte b : bArr) {
                int i = b & 255;
                if (i < 16) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(Integer.toHexString(i));
            }
            return stringBuilder.toString().toUpperCase(Locale.US);
        }

        /**
         * Reverses bytesToHex two characters at a time and then reads the list back with Java
         * deserialization. Any stream or class error gives null, which getLoadInfo treats as no
         * cache.
         */
        private ArrayList<DownloadBlock> hexToBlocks(String str) {
            ArrayList<DownloadBlock> arrayList;
            ObjectInputStream objectInputStream;
            int length = str.length();
            byte[] bArr = new byte[(length / 2)];
            for (int i = 0; i < length; i += 2) {
                // The first character gives the high nibble and the second gives the low nibble.
                // For example, "7F" gives 7*16+15 = 127.
                bArr[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                arrayList = (ArrayList<DownloadBlock>) objectInputStream.readObject();
            } catch (IOException e1) {
                arrayList = null;
            } catch (ClassNotFoundException e2) {
                arrayList = null;
            }
            return arrayList;
        }

        /**
         * Returns the total and completed byte counts. With cached blocks they come from the
         * cache. Without them it asks the server for the content length, presizes the local file,
         * splits it into fresh blocks and saves those blocks.
         */
        public final LoadInfo getLoadInfo() {
            LoadInfo loadInfo;
            List<DownloadBlock> cachedBlocks = hexToBlocks(UpdatePrefs.getCacheValue(this.url));
            if (cachedBlocks == null || cachedBlocks.size() == 0) {
                // get http response header
                try {
                    URL realUrl = new URL(this.url);
                    HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
                    // The connect timeout is 5000 ms, and no read timeout is set.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    fileLength = conn.getContentLength();
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    RandomAccessFile accessFile = new RandomAccessFile(file,
                            "rwd");
                    // Presizing lets each thread seek to its own range and write there
                    // independently of the others.
                    accessFile.setLength(fileLength);
                    accessFile.close();
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure blocks becomes null and a zero-sized LoadInfo is returned, so
                    // start2 then does nothing.
                    blocks = null;
                    return new LoadInfo(0, 0, this.url);
                }
                // For example, a length of 1001 split two ways gives a range of 500, so the blocks
                // are 0–499 and 500–1000. The last block always ends at fileLength−1, so it takes
                // the remainder of the division.
                int range = fileLength / threadCount;
                blocks = new ArrayList<>();
                for (int i = 0; i < threadCount - 1; i++) {
                    DownloadBlock loadBlock = new DownloadBlock(i, range
                            * i, range * (i + 1) - 1, 0, this.url);
                    blocks.add(loadBlock);
                }
                DownloadBlock loadBlock = new DownloadBlock(threadCount - 1,
                        (threadCount - 1) * range, fileLength - 1, 0,
                        this.url);
                blocks.add(loadBlock);
                // The blocks are saved at once so that a restart reuses the same split even before
                // any bytes arrive.
                UpdatePrefs.saveCacheValue(this.url, serializeBlocks(blocks));

                loadInfo = new LoadInfo(fileLength, 0, this.url);
            } else {
                // 存在缓存
                blocks = hexToBlocks(UpdatePrefs.getCacheValue(this.url));
                // The total is the sum of the inclusive block lengths (end − start + 1), and
                // completed is the sum of the downloaded counts. For example, 0–499 with 120 done
                // and 500–1000 with 0 done give 1001 and 120.
                int size = 0;
                int completeSize = 0;
                for (DownloadBlock block : blocks) {
                    completeSize += block.downloaded;
                    size += block.endOffset - block.startOffset + 1;
                }

                loadInfo = new LoadInfo(size, completeSize, this.url);
            }
            return loadInfo;
        }

        /**
         * Serializes the list and hex-encodes it so it can be stored as a preference string. A
         * null list or a write error gives null.
         */
        protected final String serializeBlocks(ArrayList<DownloadBlock> arrayList) {
            String str = null;
            if (arrayList != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    new ObjectOutputStream(byteArrayOutputStream).writeObject(arrayList);
                    str = bytesToHex(byteArrayOutputStream.toByteArray());
                } catch (IOException e) {
                    return str;
                }
            }
            return str;
        }

        /**
         * Does nothing without blocks or while already loading. Otherwise it marks the task as
         * loading, resets the reported percentage and starts one thread per block, each resuming
         * at its start plus its downloaded count.
         */
        public final void start2() {
            if (blocks != null && state != INSTATE_LOADING) {
                state = INSTATE_LOADING;
                progress = 0;
                // start downloader
                for (DownloadBlock block : blocks) {
                    new DownloadThread(block.blockIndex, block.startOffset, block.endOffset, block.downloaded,
                            block.url).start();
                }
            }
        }

        /**
         * Sets state 3, which each thread checks after every chunk. The blocks keep their counts
         * so the download can resume.
         */
        public final void cancel() {
            state = 3;
            progress = 0;
        }

        /**
         * Fetches one block with an HTTP Range request, starting where the block left off, and
         * writes it in place in the shared file.
         */
        public final class DownloadThread extends Thread {

            private int blockIndex;

            private int endOffset;
            private int startOffset;
            private int downloaded;
            private String url;

            public DownloadThread(int blockIndex, int startOffset, int endOffset, int downloaded, String url) {
                this.blockIndex = blockIndex;
                this.startOffset = startOffset;
                this.endOffset = endOffset;
                this.downloaded = downloaded;
                this.url = url;
            }

            @Override
            public final void run() {
                URL realUrl;
                HttpURLConnection conn = null;
                InputStream is = null;
                RandomAccessFile accessFile = null;
                try {
                    realUrl = new URL(this.url);
                    conn = (HttpURLConnection) realUrl.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Ranges are inclusive. For example, start 500, downloaded 120 and end 1000
                    // ask for bytes=620-1000.
                    conn.setRequestProperty("Range", "bytes="
                            + (this.startOffset + this.downloaded) + "-"
                            + this.endOffset);
                    // In "rwd" mode every content write goes synchronously to the storage device.
                    accessFile = new RandomAccessFile(DownloadTask.this.filePath, "rwd");
                    accessFile.seek(this.startOffset + this.downloaded);
                    // read the data from the server
                    is = conn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[10240];
                    int length;
                    while ((length = bis.read(buffer, 0, 10240)) != -1) {
                        accessFile.write(buffer, 0, length);
                        this.downloaded += length;
                        // Copies this thread's byte count into its matching block, so a save from
                        // any thread records it.
                        for (int i = 0; i < DownloadTask.this.blocks.size(); i++) {
                            DownloadBlock threadBlock = DownloadTask.this.blocks.get(i);
                            if (threadBlock.blockIndex == blockIndex) {
                                threadBlock.downloaded = this.downloaded;
                            }
                        }
                        DownloadTask downloadTask = DownloadTask.this;
                        // The class lock serialises bar updates, completion and the static cancel
                        // across all threads.
                        synchronized (UpdateDownloader.class) {
                            DownloadListener listener = listeners.get(this.url);
                            ProgressBar bar = progressBars.get(this.url);
                            if (bar != null) {
                                bar.incrementProgressBy(length);
                                // When the bar reaches its max, the whole file is done. The task
                                // is then stopped, its saved blocks are cleared, its state is set
                                // back to idle and it is removed, all before onComplete. Because
                                // the bar is seeded with earlier progress, a resumed download also
                                // ends exactly at max.
                                if (bar.getProgress() == bar.getMax()) {
                                    progressBars.remove(url);
                                    downloadTasks.get(url).cancel();
                                    UpdatePrefs.saveCacheValue(url, "");

                                    DownloadTask downloadTask2 = UpdateDownloader.downloadTasks.get(url);
                                    downloadTask2.state = 1;
                                    downloadTask2.progress = 0;
                                    UpdateDownloader.downloadTasks.remove(url);

                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                } else if (listener != null) {
                                    // For example, progress 300 of a max of 1001 gives 29 percent.
                                    // The listener gets the value only when it is above the last
                                    // one sent.
                                    int percentage = (int) (((float) bar.getProgress() / (float) bar.getMax()) * 100.0f);
                                    if (percentage > downloadTask.progress) {
                                        downloadTask.progress = percentage;
                                        listener.onProgress(percentage);
                                    }
                                }
                            }
                        }

                        // This check runs after each chunk, so a pause or cancel stops the thread
                        // within one 10240-byte read.
                        if (DownloadTask.this.state == 3) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // keep the downloaded ranges so the download can be resumed later
                        synchronized (UpdateDownloader.class) {
                            // The save happens only while this task is still mapped. Cancel and
                            // completion remove the task, so state they cleared is not written
                            // back.
                            if (downloadTasks.get(url) == DownloadTask.this) {
                                UpdatePrefs.saveCacheValue(url, DownloadTask.this.serializeBlocks(DownloadTask.this.blocks));
                            }
                        }
                        is.close();
                        accessFile.close();
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
