/*
 * Fills ChooseCoverActivity from a cover list response: the first cover becomes the current choice
 * and the whole list replaces the adapter's covers. On every path the loading dialog is hidden;
 * the two failure methods then show a network or error tip.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.course_maker.activity.ChooseCoverActivity;
import com.lormeno.course_maker.bean.PhotoCoverListBean;

import java.util.ArrayList;
import java.util.List;

public final class ChooseCoverCallback implements PhotoCoverCallback {
    private ChooseCoverActivity activity;
    
    public ChooseCoverCallback(ChooseCoverActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(PhotoCoverListBean response) {
        // Null or empty data skips all updates but still reaches the lines below that hide the
        // dialog and the failure tip.
        if (!(response == null || response.getData() == null || response.getData().size() <= 0)) {
            com.bokecc.sdk.mobile.drm.a.loadListImg(ChooseCoverActivity.getHostContext(this.activity), ((PhotoCoverListBean.CoverBean) response.getData().get(0)).getUrl(), ChooseCoverActivity.getCoverImage(this.activity));
            // The first cover's URL is stored as both the image URL and the local image path.
            ChooseCoverActivity.setImageUrl(this.activity, ((PhotoCoverListBean.CoverBean) response.getData().get(0)).getUrl());
            ChooseCoverActivity.setLocalImagePath(this.activity, ((PhotoCoverListBean.CoverBean) response.getData().get(0)).getUrl());
            CoverAdapter adapter = ChooseCoverActivity.getAdapter(this.activity);
            List<PhotoCoverListBean.CoverBean> data = response.getData();
            if (data != null) {
                // The covers list is created on first use, so clear and addAll never act on null.
                if (adapter.covers == null) {
                    adapter.covers = new ArrayList();
                }
                adapter.covers.clear();
                adapter.covers.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
        this.activity.hideLoadingDialog();
        this.activity.hideLoadFailTip();
    }

    @Override
    public final void onSuccess(String msg) {
        this.activity.hideLoadingDialog();
        this.activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        this.activity.hideLoadingDialog();
        this.activity.showLoadFailTip(R.drawable.icon_data_error, errorMsg);
    }
}
