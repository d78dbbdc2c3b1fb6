/*
 * Wraps a VideoDetailCallback and passes every call on to it with its arguments unchanged. When
 * the wrapped delegate is null, each call is dropped without error.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.VideoDetailBean;

public final class VideoDetailCallbackForwarder implements VideoDetailCallback {
    private VideoDetailCallback delegate;

    public VideoDetailCallbackForwarder(VideoDetailCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onVideoDetailLoaded(VideoDetailBean bean) {
        if (delegate != null)
            delegate.onVideoDetailLoaded(bean);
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
