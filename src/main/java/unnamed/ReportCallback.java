/*
 * Receives the play-time report outcome and ignores success and both forms of failure.
 */
package unnamed;

final class ReportCallback implements ActionView {
	@Override
    public final void onFail(String message, String code) {
    }

	@Override
    public final void onFail(String message) {
    }

	@Override
    public final void onSuccess() {
    }
}
