/*
 * ActionView whose success and failure methods all have empty bodies, so results passed to it have
 * no effect.
 */
package unnamed;

import com.lormeno.fragment.ContentFragment;

public final class EmptyCallback implements ActionView {

    public EmptyCallback(ContentFragment fragment) {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFail(String message) {
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
    }
}
