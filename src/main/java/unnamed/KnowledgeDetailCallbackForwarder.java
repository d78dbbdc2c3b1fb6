/*
 * Wraps a KnowledgeDetailCallback and passes every call on to it with its arguments unchanged.
 * When the wrapped delegate is null, each call is dropped without error.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;

public final class KnowledgeDetailCallbackForwarder implements KnowledgeDetailCallback {
    /**
     * May be null; every method checks it before calling.
     */
    private KnowledgeDetailCallback delegate;

    public KnowledgeDetailCallbackForwarder(KnowledgeDetailCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onKnowledgeDetailLoaded(KnowledgeDetailBean bean) {
        if (delegate != null)
            delegate.onKnowledgeDetailLoaded(bean);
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
