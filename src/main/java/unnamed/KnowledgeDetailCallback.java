/*
 * Receives a loaded knowledge-detail bean, besides the inherited failure and result callbacks.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;

public interface KnowledgeDetailCallback extends FailCallback, ResultCallback {
    void onKnowledgeDetailLoaded(KnowledgeDetailBean knowledgeDetailBean);
}
