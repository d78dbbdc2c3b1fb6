/*
 * Delayed load-more step: it moves the fragment's request helper forward with increment, then
 * loads the knowledge list.
 */
package unnamed;

import com.lormeno.fragment.ContentFragment;

final class ContentLoadMoreTask implements Runnable{

	private ContentLoadingListener owner;
	
	ContentLoadMoreTask(ContentLoadingListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		ContentFragment.getRequestHelper(owner.fragment).increment();
		owner.fragment.loadKnowledgeList();
	}
}
