/*
 * Forwards a tap on a card's first button to the adapter's listener, passing the whole card bean
 * to onInfoLoaded.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.bean.WecardListBean;

final class WecardItemClickListener implements View.OnClickListener {

    private WecardListAdapter adapter;
    private WecardListBean.InfoBean wecard;

    WecardItemClickListener(WecardListAdapter a, WecardListBean.InfoBean w) {
        adapter = a;
        wecard = w;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onInfoLoaded(wecard);
    }
}
