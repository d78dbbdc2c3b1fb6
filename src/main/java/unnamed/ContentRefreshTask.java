/*
 * Delayed refresh step: it resets the fragment's request helper, then loads the knowledge list
 * again.
 */
package unnamed;

import com.lormeno.fragment.ContentFragment;

final class ContentRefreshTask implements Runnable{

	private ContentLoadingListener owner;
	
	ContentRefreshTask(ContentLoadingListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		ContentFragment.getRequestHelper(owner.fragment).reset();
		owner.fragment.loadKnowledgeList();
	}
}
