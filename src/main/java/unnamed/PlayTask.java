package unnamed;

/**
 * Plays the recorded audio file in the background: the player starts once prepared.
 */
public final class PlayTask implements Runnable {
    private VideoPlayerController controller;
    private String path;

    public PlayTask(VideoPlayerController controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            controller.player.reset();
            controller.player.setDataSource(path);
            controller.player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
