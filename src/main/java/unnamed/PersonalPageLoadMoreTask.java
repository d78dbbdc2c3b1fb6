/*
 * Runs after the one-second delay and only ends the load-more state of the fragment's recycler
 * view; it fetches no data.
 */
package unnamed;

import com.lormeno.fragment.PersonalPageFragment;

final class PersonalPageLoadMoreTask implements Runnable {

    private PersonalPageLoadingListener owner;

    PersonalPageLoadMoreTask(PersonalPageLoadingListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PersonalPageFragment.getRecyclerView(this.owner.fragment).loadMoreComplete();
    }
}
