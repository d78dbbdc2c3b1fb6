/*
 * Runs after the one-second delay and only ends the refresh state of the fragment's recycler view;
 * nothing is reloaded here.
 */
package unnamed;

import com.lormeno.fragment.PersonalPageFragment;

final class PersonalPageRefreshTask implements Runnable {

    private PersonalPageLoadingListener owner;

    PersonalPageRefreshTask(PersonalPageLoadingListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PersonalPageFragment.getRecyclerView(this.owner.fragment).refreshComplete();
    }
}
