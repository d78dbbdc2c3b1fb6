/*
 * Handles the result of saving the tag choice. On success it posts an UpdateEvent named choosetag
 * with the activity's selectedIndex on the default EventBus. A coded failure shows a save-failed
 * toast, and a message-only failure is ignored.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.TagChooseActivity;

import org.greenrobot.eventbus.EventBus;

public final class TagLoadCallback implements ActionView {
    private TagChooseActivity activity;

    public TagLoadCallback(TagChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        UpdateEvent evt = new UpdateEvent("choosetag", this.activity.selectedIndex);
        EventBus.getDefault().post(evt);
    }

    @Override
    public final void onFail(String message) {
    }

    @Override
    public final void onFail(String code, String message) {
        ToastUtils.showResToast(this.activity, R.string.str_save_fail);
    }

}
