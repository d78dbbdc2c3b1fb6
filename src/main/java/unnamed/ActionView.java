/*
 * Combines the failure and result callbacks with a no-argument success signal.
 */
package unnamed;

public interface ActionView extends FailCallback, ResultCallback {
  void onSuccess();
}
