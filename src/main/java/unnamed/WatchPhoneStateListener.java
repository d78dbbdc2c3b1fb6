/*
 * Turns call-state changes into PlayTracker timer calls: states 1 and 2 pause the play timer, 0
 * resumes it, and any other value is ignored.
 */
package unnamed;

import android.telephony.PhoneStateListener;

final class WatchPhoneStateListener extends PhoneStateListener {
	public final void onCallStateChanged(int state, String incomingNumber) {
		
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case 1:
			PlayTracker.pauseTimer();
			return;
		case 2:
			PlayTracker.pauseTimer();
			return;
		case 0:
			PlayTracker.resumeTimer();
			return;
		}
	}
}
