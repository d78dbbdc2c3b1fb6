/*
 * A full-width dropdown with a single list whose rows depend on setTAG: tag 2 loads three fixed
 * sort options, and other tags show whatever setBeanList supplies. Clicking a row reports the item
 * with the current tag to the ChooseListener. Every dismissal reports onCloseClick with the tag,
 * whether it comes from back, an outside touch or a tap on the root. Both callbacks use the
 * listener directly, so it must be set before the window is shown.
 */
package com.lormeno.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormeno.adapter.PopupwindowAdapter;
import com.lormeno.bean.ChanelBean;
import com.lormeno.interf.ChooseListener;
import com.lormeno.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表上方的下拉选择框：TAG 1 为频道筛选（首项“全部”），TAG 2 为排序方式。
 * 选中一项回调 onChooseClick，弹框关闭时回调 onCloseClick 恢复筛选栏的样式
 */
public class SortPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener, Constants {

    private PopupwindowAdapter mAdapter;
    private ChooseListener mChooseListener;
    /**
     * Passed back in every listener callback together with the choice.
     */
    private int TAG;
    /**
     * Built once for each window; it replaces the adapter's data only when setTAG(2) is called.
     */
    private List<ChanelBean> sortList = new ArrayList<>();

    public SortPopupWindow(Context context) {
        super(context);
        mAdapter = new PopupwindowAdapter(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        FrameLayout root = new FrameLayout(context);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clicks that reach the root container rather than a list row dismiss the window.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets back and touches outside close the window; on
        // older platform versions, outside touches dismiss only when a background drawable is set,
        // as it is below.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB black at half alpha, which dims what shows around the list.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOnDismissListener(this);
        // Rows appear in this order, each pairing a sort constant with its label.
        sortList.add(new ChanelBean(SORT_ALL, "按时间"));
        sortList.add(new ChanelBean(SORT_READ, "按阅读数"));
        sortList.add(new ChanelBean(SORT_PRAISE, "按点赞数"));
    }

    public void setTAG(int tag) {
        TAG = tag;
        mAdapter.setTag(tag);
        // Other tags leave the adapter's rows as they are, so those lists come from setBeanList,
        // before or after this call.
        if (tag == 2) {
            mAdapter.setBeanList(sortList);
        }
    }

    public void setBeanList(List<ChanelBean> beanList) {
        mAdapter.setBeanList(beanList);
    }

    public void setmChooseListener(ChooseListener listener) {
        mChooseListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row is either a ChanelBean, reported with its channelName, or a String, reported with
        // a null bean. The window stays open after a choice, so closing it is left to the
        // listener.
        Object item = mAdapter.getItem(position);
        if (item instanceof ChanelBean) {
            mChooseListener.onChooseClick((ChanelBean) item, ((ChanelBean) item).channelName, TAG);
        } else {
            mChooseListener.onChooseClick(null, (String) item, TAG);
        }
    }

    @Override
    public void onDismiss() {
        // Fires on every dismissal, including one the listener triggers after a choice.
        mChooseListener.onCloseClick(TAG);
    }
}
