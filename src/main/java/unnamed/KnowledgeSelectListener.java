/*
 * Called with the knowledge item that was selected from a list.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.KnowledgeListBean;

public interface KnowledgeSelectListener {

	void onKnowledgeSelected(KnowledgeListBean.KnowledgeBean item);
}
