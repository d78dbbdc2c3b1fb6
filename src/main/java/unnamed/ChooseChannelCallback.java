/*
 * Fills the channel list of ChooseChannelActivity from a television list response, switching
 * between the list and a hint view; the two other methods hide the loading dialog and show a
 * network or error tip instead.
 */
package unnamed;

import android.view.View;

import com.lormeno.R;
import com.lormeno.bean.TelevisionListBean;
import com.lormeno.course_maker.activity.ChooseChannelActivity;

import java.util.List;

public final class ChooseChannelCallback implements ApiCalls.TelevisionCallback {

    private ChooseChannelActivity activity;
    
    public ChooseChannelCallback(ChooseChannelActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onTelevisionList(TelevisionListBean response) {
        activity.hideLoadingDialog();
        activity.hideLoadFailTip();
        // Only the first top-level entry is read and its children become the channels; with two
        // groups in the data, only the first group's children are shown.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            ChannelAdapter adapter = ChooseChannelActivity.getAdapter(activity);
            List<TelevisionListBean.Television> dataList = response.getData().get(0).getChildrens();
            // With null children the adapter keeps its previous channels, yet the list is still
            // made visible below.
            if (dataList != null) {
                adapter.channels.clear();
                adapter.channels.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            ChooseChannelActivity.getChannelListView(activity).setVisibility(View.VISIBLE);
            ChooseChannelActivity.getHintView(activity).setVisibility(View.GONE);
        } else {
            ChooseChannelActivity.getHintView(activity).setVisibility(View.VISIBLE);
            ChooseChannelActivity.getChannelListView(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuccess(String code) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.icon_data_error, errorMsg);
    }

}
