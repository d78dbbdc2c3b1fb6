/*
 * Encodes queued PCM frames to MP3 with LameUtil on its own looper thread and writes the bytes to
 * a file. Frames are added to the synchronized frameQueue from outside, and each periodic
 * AudioRecord notification encodes one of them. A message with what 1 drains the rest, flushes the
 * encoder, closes the stream and LameUtil, and quits the looper. The thread must be started before
 * getHandler() can return, because that call waits on a latch released in run().
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lormeno.utils.mp3recorder.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class AudioRecorderThread extends Thread implements
		AudioRecord.OnRecordPositionUpdateListener {
	/**
	 * Holds the thread weakly so a pending handler does not keep it reachable.
	 */
	static final class EncodeHandler extends Handler {
		private WeakReference<AudioRecorderThread> recorderRef;
		private static final int MSG_FINISH_RECODING = 1;

		public EncodeHandler(AudioRecorderThread recorder) {
			recorderRef = new WeakReference<AudioRecorderThread>(recorder);
		}

		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == MSG_FINISH_RECODING) {
				AudioRecorderThread recorderThread = recorderRef.get();
				// Encodes until encodeNextFrame returns 0, which happens once the queue is empty
				// or a frame held zero samples.
				while (recorderThread.encodeNextFrame() > 0) {
				}
				removeCallbacksAndMessages(null);

				try {
					// flush returns the encoder's remaining bytes in mp3Buffer; only a positive
					// count is written out.
					int sz = LameUtil.flush(recorderThread.mp3Buffer);
					if (sz > 0)
						recorderThread.outputStream.write(recorderThread.mp3Buffer, 0,
								sz);
				} catch (IOException e) {
				} finally {
					if (recorderThread.outputStream != null) {
						try {
							recorderThread.outputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					LameUtil.close();
				}

				// Quitting the looper ends Looper.loop() in run(), so the thread exits after the
				// file is closed.
				getLooper().quit();
			}

			super.handleMessage(msg);
		}
	}

	/**
	 * A copy of one read buffer; channelSamples is set only by the two-channel constructor, so a
	 * null value means mono.
	 */
	final class AudioFrame {
		short[] samples;
		short[] channelSamples;

		int sampleCount;

		public AudioFrame(short[] samples, int sampleCount) {
			// Cloning keeps the frame intact if the caller reuses its read buffer.
			this.samples = (short[]) samples.clone();
			this.sampleCount = sampleCount;
		}

		public AudioFrame(short[] left, short[] right, int sampleCount) {
			samples = (short[]) left.clone();
			channelSamples = (short[]) right.clone();
			this.sampleCount = sampleCount;
		}
	}

	private CountDownLatch startLatch = new CountDownLatch(1);
	private FileOutputStream outputStream;
	private EncodeHandler handler;
	private byte[] mp3Buffer;
	List<AudioFrame> frameQueue = Collections
			.synchronizedList(new ArrayList<AudioFrame>());

	public AudioRecorderThread(File file, int sampleCount)
			throws FileNotFoundException {
		outputStream = new FileOutputStream(file);
		// Sized as 7200 bytes plus 2.5 bytes per sample; a sampleCount of 1024 gives 7200 + 2560 =
		// 9760 bytes.
		mp3Buffer = new byte[(int) (7200.0D + sampleCount * 2 * 1.25D)];
	}

	private int encodeNextFrame() {

		int sampleCount = 0;

		if (frameQueue.size() > 0) {
			AudioFrame audioBundle = (AudioFrame) frameQueue.remove(0);
			short[] left = audioBundle.samples;
			sampleCount = audioBundle.sampleCount;
			// For mono frames the same samples are passed as both left and right.
			short[] right = audioBundle.samples;
			if ((audioBundle.channelSamples != null)
					&& (audioBundle.channelSamples.length > 0)) {
				right = audioBundle.channelSamples;
			}

			int encodeSize = LameUtil.encode(left, right, sampleCount,
					mp3Buffer);
			if (encodeSize > 0) {
				try {
					outputStream.write(mp3Buffer, 0, encodeSize);
				} catch (IOException e) {
				}
			}
		}

		return sampleCount;
	}

	public final Handler getHandler() {
		try {
			// Blocks the caller until run() has built the handler on this thread.
			startLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return handler;
	}

	public final void onMarkerReached(AudioRecord recorder) {
	}

	public final void onPeriodicNotification(AudioRecord recorder) {
		encodeNextFrame();
	}

	public final void run() {
        // Looper.prepare must come before the handler is built, so the handler binds to this
        // thread's queue.
        Looper.prepare();
        handler = new EncodeHandler(this);
		startLatch.countDown();
		Looper.loop();
	}
}
