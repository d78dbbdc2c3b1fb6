/*
 * Records the microphone into an mp3 file. The constructor sizes the buffer, sets up the encoder,
 * starts the encoder thread with position notifications and starts AudioRecord. run then reads PCM
 * into frames queued on that thread while recording is true, until running is cleared. recording
 * pauses capture without ending the thread, and elapsed counts the milliseconds of audio read.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.lormeno.utils.mp3recorder.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Reads the microphone (44.1 kHz, mono, 16 bit) while recording is set and hands the samples to the mp3 encoder
 * thread, which writes them to the file.
 */
public final class RecordSession extends Thread {
    private static final int SAMPLE_RATE = 44100;
    private static final int FRAME_COUNT = 160;
    public AudioRecord audioRecord;
    public AudioRecorderThread recorderThread;
    public volatile boolean recording;
    public volatile boolean running = true;
    public long elapsed;
    private int bufferSize;

    public RecordSession(File file) {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int frameSize = bufferSize / 2;
        // The buffer is rounded up to a whole number of 160-sample periods to match the
        // notification period. For example, 3584 bytes is 1792 samples, which rounds to 1920
        // samples, or 3840 bytes.
        if (frameSize % FRAME_COUNT != 0) {
            frameSize += FRAME_COUNT - frameSize % FRAME_COUNT;
            bufferSize = frameSize * 2;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, 32, 7);
        try {
            recorderThread = new AudioRecorderThread(file, bufferSize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Without an output file, recording never starts, and run returns at once if it is
            // started.
            running = false;
            return;
        }
        recorderThread.start();
        audioRecord.setRecordPositionUpdateListener(recorderThread, recorderThread.getHandler());
        audioRecord.setPositionNotificationPeriod(FRAME_COUNT);
        audioRecord.startRecording();
    }

    @Override
    public void run() {
        AudioRecord record = audioRecord;
        short[] buffer = new short[bufferSize];
        long clock = 0;
        long last = SystemClock.uptimeMillis();
        while (running) {
            long now = SystemClock.uptimeMillis();
            if (recording) {
                // clock grows only while recording is true, so paused time is not counted.
                clock += now - last;
            }
            last = now;
            // never ahead of the clock (a device's read blocks until the samples are there)
            if (!recording || elapsed > clock) {
                try {
                    // An interrupt during the sleep ends run at once.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            int read = record.read(buffer, 0, bufferSize);
            if (read > 0) {
                recorderThread.frameQueue.add(recorderThread.new AudioFrame(buffer, read));
                // For example, 1920 samples add 1920*1000/44100 = 43 ms; integer division drops
                // the fraction.
                elapsed += read * 1000L / SAMPLE_RATE;
            }
        }
    }
}
