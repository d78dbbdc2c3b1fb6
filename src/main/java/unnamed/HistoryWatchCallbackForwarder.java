/*
 * Wraps a HistoryWatchCallback and passes every call on to it unchanged. When the wrapped delegate
 * is null, each call is dropped without error, so the wrapper can be called before a real callback
 * exists.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.HistoryWatchBean;

public final class HistoryWatchCallbackForwarder implements HistoryWatchCallback {
    private HistoryWatchCallback delegate;

    public HistoryWatchCallbackForwarder(HistoryWatchCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onHistoryLoaded(HistoryWatchBean bean) {
        if (delegate != null)
            delegate.onHistoryLoaded(bean);
    }

    @Override
    public final void onFail(String e) {
        if (delegate != null)
            delegate.onSuccess(e);
    }

    @Override
    public final void onFail(String e, String desc) {
        if (delegate != null)
            delegate.onFail(e, desc);
    }
}
