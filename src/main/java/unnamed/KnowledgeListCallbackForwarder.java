/*
 * Wraps a KnowledgeListCallback and passes every call on to it with its arguments unchanged. When
 * the wrapped delegate is null, each call is dropped without error.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

public final class KnowledgeListCallbackForwarder implements KnowledgeListCallback {
    /**
     * May be null; every method checks it before calling.
     */
    private KnowledgeListCallback delegate;

    public KnowledgeListCallbackForwarder(KnowledgeListCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onKnowledgeListLoaded(KnowledgeListBean bean) {
        if (delegate != null)
            delegate.onKnowledgeListLoaded(bean);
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
