/*
 * Moves a tapped navigation from the unused list to the end of the used list, refreshes the
 * adapters and saves the new arrangement.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lormeno.activity.TagChooseActivity;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

public final class TagMoveItemClickListener implements AdapterView.OnItemClickListener {
    private TagChooseActivity activity;

    public TagMoveItemClickListener(TagChooseActivity activity) {this.activity = activity;}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavigationListBean.Navigation item = this.activity.unusedAdapter.getNavigation(position);
        // The item is read before the lists change, so position refers to the list as shown.
        this.activity.unusedList.remove(item);
        this.activity.usedList.add(item);

        // usedAdapter may not be set yet, so it is checked before notifying.
        if (this.activity.usedAdapter != null) {
            this.activity.usedAdapter.notifyDataSetChanged();
        }
        this.activity.unusedAdapter.notifyDataSetChanged();

        this.activity.saveNavigations();
    }
    
}
