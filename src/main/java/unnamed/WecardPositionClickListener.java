/*
 * Forwards a tap on a card's second button to the adapter's listener with onInfoClick, passing the
 * card and its row position.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.bean.WecardListBean;

final class WecardPositionClickListener implements View.OnClickListener {

    private WecardListAdapter adapter;
    private WecardListBean.InfoBean wecard;
    /**
     * Fixed when the row was bound and only replaced by the next bind, so it can lag behind later
     * list edits.
     */
    private int position;

    WecardPositionClickListener(WecardListAdapter a, WecardListBean.InfoBean w, int p) {
        adapter = a;
        wecard = w;
        position = p;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onInfoClick(wecard, position);
    }
}
