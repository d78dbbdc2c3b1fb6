/*
 * Holds one recording session and stops it. stop() turns the session flags off, frees its
 * AudioRecord, asks the encoder thread to finish the file, sets state to 4 and cancels the
 * auto-stop task. That task fires the done listener only while state is not 4. The static helpers
 * delete MP3 files from the directory returned by c.getAudioRecordFilePath().
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;

public final class AudioRecordController implements Handler.Callback {
	public Handler handler;
	public RecordSession recorderSession = null;
	public String fileName;
	public int state = -1;
	public int maxDuration;
	public Runnable autoStopTask = new AutoStopTask(AudioRecordController.this);
	public DoneListener listener;

	public AudioRecordController() {
		handler = new Handler(this);
	}

	public static void deleteAudioFile(String name) {
		for (File file : new File(com.bokecc.sdk.mobile.drm.c.getAudioRecordFilePath()).listFiles()) {
			// The match ignores case and appends ".MP3", so deleteAudioFile("a1") removes both
			// "a1.mp3" and "A1.MP3".
			if ((file == null) || (!file.getName().equalsIgnoreCase(name + ".MP3"))) {
				continue;
			}
			file.delete();
		}
	}

	public static void deleteAllAudioFiles() {
		com.bokecc.sdk.mobile.drm.c.deleteAllAudioFiles();
	}

	public final void stop() {
		RecordSession recorderSession = this.recorderSession;
		try {
			recorderSession.recording = false;
			recorderSession.running = false;

			if (recorderSession.audioRecord != null) {
				recorderSession.audioRecord.stop();
				recorderSession.audioRecord.release();
				recorderSession.audioRecord = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (recorderSession.recorderThread != null) {
			// Message 1 is the encoder thread's finish signal; getHandler() blocks until that
			// thread's looper is ready.
			Message.obtain(recorderSession.recorderThread.getHandler(), 1).sendToTarget();
		}

		state = 4;
		this.handler.removeCallbacks(this.autoStopTask);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
