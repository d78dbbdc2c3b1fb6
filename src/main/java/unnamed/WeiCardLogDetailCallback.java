/*
 * Puts a detail response into the detail list of one visit-log row. The adapter is looked up
 * through the holder's detail_listview, its records are created or emptied and then refilled, and
 * the list is notified. Both failure outcomes leave the row's list as it was.
 */
package unnamed;

import android.widget.ListView;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardLookDetailActivity;
import com.lormeno.user.bean.WecardLogDetailBean;

import java.util.ArrayList;
import java.util.List;

public final class WeiCardLogDetailCallback implements WecardLogDetailCallback {
    private WeiCardLookDetailActivity activity;
    private WeiCardLogAdapter.LogViewHolder holder;

    public WeiCardLogDetailCallback(WeiCardLookDetailActivity activity, WeiCardLogAdapter.LogViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(WecardLogDetailBean wecardLogListBean) {
        WecardLogDetailBean.Data data = wecardLogListBean.getData();
        if (data != null) {
            List<WecardLogDetailBean.Record> detailList = data.getRecords();
            // This is the adapter that WeiCardLogAdapter set on the row during binding, so the
            // cast holds while that list view keeps it.
            WeiCardLogDetailAdapter detailAdapter = (WeiCardLogDetailAdapter) ((ListView) holder.itemView.findViewById(R.id.detail_listview)).getAdapter();
            if (detailAdapter.records == null) {
                detailAdapter.records = new ArrayList<WecardLogDetailBean.Record>();
            } else {
                detailAdapter.records.clear();
            }
            // A null record list from the server still clears the old rows.
            if (detailList != null) {
                detailAdapter.records.addAll(detailList);
            }

            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSuccess(String msg) {
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
    }

}
