/*
 * Fires the controller's done listener when the auto-stop time arrives, unless stop() has already
 * set state 4.
 */
package unnamed;

final class AutoStopTask implements Runnable {
	private AudioRecordController recorder;

	AutoStopTask(AudioRecordController recordController) {
		recorder = recordController;
	}

	public final void run() {
		if (recorder.state != 4) {
			AudioRecordController recordController = recorder;
			recordController.listener.onDone();
		}
	}
}
