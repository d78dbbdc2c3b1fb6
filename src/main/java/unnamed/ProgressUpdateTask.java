/*
 * Repeats every 500 ms on the controller's handler. While the player is playing and the seek bar
 * is not pressed, it shows the current position in timeText and on the seek bar. The loop ends
 * only when the player is null or the task is removed from the handler.
 */
package unnamed;

final class ProgressUpdateTask implements Runnable {
	private VideoPlayerController playerHolder;

	ProgressUpdateTask(VideoPlayerController holder) {
		this.playerHolder = holder;
	}

	public final void run() {
		if (playerHolder.player == null) {
			return;
		}

		if ((playerHolder.player != null)
				&& (playerHolder.player.isPlaying())
				&& (!playerHolder.seekBar.isPressed())) {
			VideoPlayerController controller = playerHolder;
			int curPos = controller.player.getCurrentPosition();
			controller.player.getDuration();

			if (controller.timeText != null) {
				controller.timeText.setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(curPos));
			}

			if (curPos >= 0) {
				controller.seekBar.setProgress(curPos);
			}
		}

		playerHolder.handler.postDelayed(ProgressUpdateTask.this, 500L);
	}
}
