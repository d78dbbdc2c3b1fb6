/*
 * Callback that ExitDialog calls when its confirm button is pressed.
 */
package unnamed;

public interface DiscardListener {

    void onDiscard();
}
