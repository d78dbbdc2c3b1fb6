/*
 * Measures how many seconds a video plays and reports the total once per session, keeping all
 * state in static fields. getInstance() lazily starts a HandlerThread and registers a phone
 * listener that pauses timing during calls. On that thread, message 100 opens a segment and 200
 * closes it, adding whole seconds to totalPlaySeconds. endSession closes any open segment and
 * calls reportPlayTime2. That method sends the video id, user id, seconds, session id and source
 * to the server. It then tears down the thread, the listener and the instance so the next
 * getInstance() starts fresh.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lormeno.AppContext;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.bean.UserInfoBean;

public final class PlayTracker {
	static final class TimerHandler extends Handler {
		public TimerHandler(Looper loop) {
			super(loop);
		}

		@Override
		public final synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				PlayTracker.ended = true;
				PlayTracker.paused = false;
				// Message 100 opens a segment: the start time is taken here and paused is cleared.
				segmentStartMillis = System.currentTimeMillis();
				break;
			case 200:
				segmentEndMillis = System.currentTimeMillis();
				elapsedMillis = segmentEndMillis - segmentStartMillis;
				// Only whole seconds are added per segment, so a 2,700 ms segment adds 2 and its
				// remaining 700 ms are dropped.
				totalPlaySeconds = totalPlaySeconds + elapsedMillis / 1000L;
				paused = true;
				break;
			default:
				break;
			}
		}
	}

	private static PlayTracker instance;
	private static long elapsedMillis;
	private static long segmentEndMillis;
	private static long segmentStartMillis;
	private static long totalPlaySeconds;
	private static boolean ended;
	private static boolean paused;
	private static String playSource;
	private static String sessionId;
	private static String videoId;
	private static HandlerThread timerThread;
	private static TimerHandler timerHandler;
	private static PhoneStateListener phoneListener;

	public static PlayTracker getInstance() {
		if (instance == null) {
			instance = new PlayTracker();

			// The thread and handler are reused if still present; reportPlayTime2 nulls both, so a
			// new session builds new ones.
			if (timerThread == null) {
				timerThread = new HandlerThread("WatchStatisticThread");
				timerThread.start();
			}

			if (timerHandler == null) {
				timerHandler = new TimerHandler(timerThread.getLooper());
			}

			phoneListener = new WatchPhoneStateListener();
			((TelephonyManager) AppContext.getInstance()
					.getSystemService("phone")).listen(phoneListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}

		return instance;
	}

	public static void setPlaySource(String playSource) {
		PlayTracker.playSource = playSource;
	}

	public static void setVideoIds(String videoId, String sessionId) {
		PlayTracker.videoId = videoId;
		PlayTracker.sessionId = sessionId;
	}

	public static synchronized void endSession(boolean finish) {
		ended = true;
		if (!paused) {
			// Adds the still-open segment, e.g. one started 5,400 ms ago adds 5 seconds; when
			// paused, the last segment was already counted by message 200.
			elapsedMillis = System.currentTimeMillis() - segmentStartMillis;
			totalPlaySeconds = totalPlaySeconds + elapsedMillis / 1000L;
		}

		reportPlayTime2();
	}

	public static synchronized void pauseTimer() {
		if (timerHandler != null) {
			Message msg = timerHandler.obtainMessage(200);
			// Skipped when already paused, so a second pause does not count the same segment
			// twice.
			if (!paused) {
				timerHandler.sendMessage(msg);
			}
		}
	}

	public static synchronized void resumeTimer() {
		if (timerHandler != null) {
			Message msg = timerHandler.obtainMessage(100);
			timerHandler.sendMessage(msg);
		}
	}

	public static synchronized void reportPlayTime2() {

		// Nothing is sent or torn down until the session has ended with at least one whole second
		// counted; missing ids also return early and leave the state as it is.
		if ((!ended) || (totalPlaySeconds == 0L)) {
			return;
		}

		// userId stays empty when getUserInfo returns null.
		String userId = "";
		UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();

		if (userInfoBean != null)
			userId = userInfoBean.getData().getId();
		if ((TextUtils.isEmpty(videoId)) || (TextUtils.isEmpty(sessionId))) {
			return;
		}

		String vid = videoId;
		String duration = totalPlaySeconds + "";
		String time = sessionId;
		String source = playSource;

		ReportCallback actionView = new ReportCallback();
		ResultForwarder callback = new ResultForwarder(actionView);

		RetrofitUtils.createAPI(
				MainListApiService.class)
				.reportPlayTime(vid, userId, duration, time, source)
				.enqueue(new BaseResponsePlayTimeCallback(callback));

		// Pending timer messages are dropped and the looper is quit before the fields are cleared,
		// so the old thread stops and a later getInstance() creates a new one.
		if (timerHandler != null) {
			timerHandler.removeMessages(100);
			timerHandler.removeMessages(300);
			timerHandler.removeMessages(200);
			timerHandler.getLooper().quit();
			timerThread = null;
			timerHandler = null;
		}

		instance = null;
		totalPlaySeconds = 0L;
		ended = false;
		((TelephonyManager) AppContext.getInstance().getSystemService("phone"))
				.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
}
