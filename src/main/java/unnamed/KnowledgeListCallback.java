/*
 * Receives a loaded knowledge-list bean, besides the inherited failure and result callbacks.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

public interface KnowledgeListCallback extends FailCallback, ResultCallback {
    void onKnowledgeListLoaded(KnowledgeListBean bean);
}
