/*
 * Handles a tap on a used tag and records the position as selected. In edit mode it enables
 * dragging on the used grid. Otherwise it posts an UpdateEvent named change_change with the
 * position on EventBus and finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lormeno.activity.TagChooseActivity;

import org.greenrobot.eventbus.EventBus;

public final class TagSelectItemClickListener implements AdapterView.OnItemClickListener {
    private TagChooseActivity activity;

    public TagSelectItemClickListener(TagChooseActivity activity) {this.activity = activity;}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.usedAdapter.selectedIndex = position;
        if (TagChooseActivity.isEditMode(this.activity)) {
            TagChooseActivity.getUsedGrid(this.activity).setDragEnable();
        } else {
            UpdateEvent evt = new UpdateEvent("change_change", position);
            EventBus.getDefault().post(evt);
            this.activity.finish();
        }
    }
    
}
