/*
 * Selects the HomeFragment tab whose index is the event's code. An index with no tab, or any other
 * exception, is only printed to standard output.
 */
package unnamed;

import com.lormeno.main_list.fragment.HomeFragment;

public final class TabSelectRunnable implements Runnable {

    private HomeFragment fragment;
    private UpdateEvent event;

    public TabSelectRunnable(HomeFragment fragment, UpdateEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void run() {
        int code = event.code;
        try {
            fragment.tabLayout.getTabAt(code).select();
            return;
        } catch (Exception exception) {
            System.out.println(exception.getMessage());
        }
    }
}
