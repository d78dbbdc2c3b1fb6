/*
 * A full-width drop-down list whose rows come from ChildListAdapter; callers set type and listener
 * before showing it. Tapping a row reports the chosen child and the type. Every dismissal reports
 * the type again through onPageSelected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.NavigationListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表的下拉弹框：type 1 为子频道列表，type 2 为排序方式列表。
 * 点击一项回调 listener.onChildClick，弹框关闭时回调 listener.onPageSelected 恢复导航栏样式。
 */
public final class NavigationPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener {
    public Context context;
    public ChildListAdapter adapter;
    public List<NavigationListBean.Children> sortOptions = new ArrayList<>();
    public int type;
    public NavigationListener listener;

    public NavigationPopupWindow(Context context) {
        super(context);
        this.context = context;
        adapter = new ChildListAdapter(context);
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.popup_navigation_list, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent non-null background let outside taps
        // and the back key close the window, and each close fires onDismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item is cast to Children, so the adapter must hold only Children items. A
        // tap does not close the window here.
        listener.onChildClick((NavigationListBean.Children) adapter.getItem(position), type);
    }

    @Override
    public void onDismiss() {
        // listener is called with no null check, so it must be set before the window can be
        // dismissed.
        listener.onPageSelected(type);
    }
}
