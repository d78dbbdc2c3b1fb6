/*
 * Forwards a tap on a card's layout to the adapter's listener by calling onError with that card's
 * id.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.bean.WecardListBean;

final class WecardIdClickListener implements View.OnClickListener {

    private WecardListAdapter adapter;
    private WecardListBean.InfoBean wecard;

    WecardIdClickListener(WecardListAdapter a, WecardListBean.InfoBean w) {
        adapter = a;
        wecard = w;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onError(wecard.getId());
    }
}
