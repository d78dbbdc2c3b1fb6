/*
 * Dialog key listener that consumes the first Back press, so Back does not close the dialog;
 * repeats and other keys are not consumed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lormeno.MainActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    public BackKeyListener(final MainActivity mainActivity) {
    }

    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        return n == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }
}
