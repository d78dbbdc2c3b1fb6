/*
 * A click on the empty-state image calls BaseFragment's retry for the fragment of the
 * ShowEmptyViewRunnable that created this listener.
 */
package unnamed;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener{

	private ShowEmptyViewRunnable owner;
	
	EmptyViewClickListener(ShowEmptyViewRunnable owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		com.lormeno.fragment.BaseFragment.retryClicked(owner.fragment);
	}
}
