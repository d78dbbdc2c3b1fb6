/*
 * Shared base for notification-list fragments. Subclasses supply loadData and isReadOnly, and hand
 * results back through showNotificationList, which refills the adapter, sets the host activity's
 * red-dot views and toggles the empty view. onAttach creates the presenter before onViewCreated
 * builds the list, registers a local broadcast receiver, resets the presenter and starts the first
 * load. A "NotificationList_ReportRead" local broadcast, the retry button, and a network reconnect
 * while no list is stored all call loadData again. showLoading and hideLoading2 share the
 * activity's loaded flag, so repeated showLoading calls open the dialog once until hideLoading2
 * clears it.
 */
package com.lormeno.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.user.activity.MessageNotificationActivity;
import com.lormeno.user.bean.NotificationListBean;

import java.util.List;

import unnamed.DividerItemDecoration;
import unnamed.LoadMoreRefreshListener;
import unnamed.NotificationListAdapter;
import unnamed.ReferenceCounter;

public abstract class BaseNotificationFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private NotificationListAdapter adapter;
    private ReportReadReceiver reportReadReceiver;

    /**
     * Last result given to showNotificationList, stored even when null; onNetworkConnected treats
     * null as "nothing loaded yet".
     */
    public NotificationListBean notificationList;
    /**
     * Created in onAttach, which runs before onViewCreated and onNetworkConnected call reset on
     * it.
     */
    public ReferenceCounter presenter;

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View content = inflater.inflate(R.layout.base_notification_fragment, container, false);
        return content;
    }

    @Override
    protected final void onLoadFailRetryClicked() {
        super.onLoadFailRetryClicked();
        // Retry goes straight back to the subclass's loader.
        loadData();
    }

    @Override
    public final void onNetworkConnected(int type) {
        super.onNetworkConnected(type);
        // A list already stored is left alone on reconnect; only a missing one triggers reset and
        // reload.
        if (notificationList == null) {
            presenter.reset();
            loadData();
        }
    }

    public final void showNotificationList(NotificationListBean result) {
        // Both spinners stop before any null check, so even a null result ends a pull-to-refresh
        // or load-more gesture.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        notificationList = result;
        if (result != null && result.getData() != null) {
            NotificationListBean.Data mData = result.getData();
            FragmentActivity fa = getActivity();
            // Red dots are set only under MessageNotificationActivity; false gives INVISIBLE,
            // which keeps the dot's space, rather than GONE.
            if (fa != null && fa instanceof MessageNotificationActivity) {
                MessageNotificationActivity mna = (MessageNotificationActivity) fa;
                boolean notice_red = mData.isNotice_red();
                boolean system_red = mData.isSystem_red();
                mna.findViewById(R.id.notice_notice_news).setVisibility(notice_red
                        ? View.VISIBLE : View.INVISIBLE);
                mna.findViewById(R.id.notice_system_news).setVisibility(system_red
                        ? View.VISIBLE : View.INVISIBLE);
            }
            List<NotificationListBean.Record> records = mData.getRecords();
            // Each delivery replaces the whole list; a Data with null or empty records leaves the
            // adapter empty.
            adapter.items.clear();
            if (records != null && records.size() > 0) {
                adapter.items.addAll(records);
            }
            adapter.notifyDataSetChanged();
        }
        // True if any link in the chain is null or there are no records; e.g. a result with 3
        // records gives false, so the empty view is set to GONE.
        boolean isEmpty = notificationList == null
                || notificationList.getData() == null
                || notificationList.getData().getRecords() == null
                || notificationList.getData().getRecords().size() <= 0;
        // After the view is destroyed getView is null and the result is only stored.
        View view = getView();
        if (view != null) {
            View emptyView = view.findViewById(R.id.message_notification_list_empty);
            TextView tv = (TextView) emptyView.findViewById(R.id.base_empty_prompt_tv);
            tv.setText(getString(R.string.str_notify_no_data));
            if (emptyView != null) {
                emptyView.setBackgroundColor(Color.TRANSPARENT);
                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }

    protected final void showLoading() {
        FragmentActivity fa = getActivity();
        if (fa != null && fa instanceof MessageNotificationActivity) {
            MessageNotificationActivity mna = (MessageNotificationActivity) fa;
            // E.g. two fragments calling this in turn: the first shows the dialog and sets loaded,
            // the second sees true and skips.
            if (!mna.loaded) {
                mna.showLoadingDialog(fa.getString(R.string.login_loading));
                mna.loaded = true;
            }
        }
    }

    public final void hideLoading2() {
        FragmentActivity fa = getActivity();
        if (fa != null && fa instanceof MessageNotificationActivity) {
            MessageNotificationActivity mna = (MessageNotificationActivity) fa;
            // Hides and clears the flag every time, so the next showLoading opens the dialog
            // again.
            mna.hideLoadingDialog();
            mna.loaded = false;
        }
    }

    protected abstract boolean isReadOnly();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Handler mHandler = new Handler();
        presenter = new ReferenceCounter();
    }

    @Override
    public void onDestroyView() {
        // Null if no view was ever created; pairs with the registration in onViewCreated, so each
        // view registers once and unregisters once.
        if (reportReadReceiver != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(reportReadReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportReadReceiver = new ReportReadReceiver();
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(reportReadReceiver,
                        new IntentFilter("NotificationList_ReportRead"));
        recyclerView = (XRecyclerView) view.findViewById(R.id.message_notification_rv);
        LinearLayoutManager mLM = new LinearLayoutManager(getActivity());
        mLM.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLM);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, 2,
                getResources().getColor(R.color.bg_color)));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new NotificationListAdapter(getActivity());
        // Set before the adapter is attached so the first bind already uses the subclass's mode.
        adapter.showAtPrefix = isReadOnly();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new LoadMoreRefreshListener(this));
        // Runs on every view creation, so a view rebuilt from the back stack reloads its data.
        presenter.reset();
        loadData();
    }

    final class ReportReadReceiver extends BroadcastReceiver {

        private BaseNotificationFragment fragment;

        private ReportReadReceiver() {
            super();
            fragment = BaseNotificationFragment.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the report-read action leads to a reload, through refreshData.
            if ("NotificationList_ReportRead".equals(action)) {
                fragment.refreshData(fragment.presenter);
            }
        }
    }

    /**
     * Reloads through the subclass's loadData.
     */
    public final void refreshData(ReferenceCounter counter) {
        loadData();
    }
}
