/*
 * Shows the channel list in an expandable list, lets the user pick a group or a child entry, and
 * returns that pick to the caller as a result. init wires the title buttons and list listeners,
 * shows a loading dialog and requests the list with a ChooseChannelCallback bound to this
 * activity; the same request repeats on reconnect and on retry. Group and child clicks both pass a
 * Television to adapter.select, and onClick reads adapter.selected back when finishing. Static
 * accessors hand the adapter, list view and hint view to code outside the class.
 */
package com.lormeno.course_maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.TelevisionListBean;

import unnamed.ApiCalls;
import unnamed.ChannelAdapter;
import unnamed.ChooseChannelCallback;

/**
 * 选择频道页面
 */
public class ChooseChannelActivity extends BaseActivity
       implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener
{
    private ExpandableListView mlvChannelList;
    private TextView mtvHint;
    private ChannelAdapter adapter;
    /**
     * Starts as the channel passed in under "CHANELBEAN" and is replaced only when the adapter
     * holds a selection, so leaving without a new pick returns the incoming value, which may be
     * null.
     */
    private TelevisionListBean.Television mSelectedChannelBean =null;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosechannel;
    }

    @Override
    protected void init() {
        initTitle(R.drawable.arrows_left, getString(R.string.chooseChannel),getString(R.string.ok));
        mlvChannelList = (ExpandableListView) findViewById(R.id.elv_channel);
        mtvHint = (TextView) findViewById(R.id.tv_hint);

        mSelectedChannelBean = (TelevisionListBean.Television) getIntent().getSerializableExtra("CHANELBEAN");
        adapter = new ChannelAdapter(this);
        mlvChannelList.setAdapter(adapter);
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mlvChannelList.setOnChildClickListener(this);
        mlvChannelList.setOnGroupClickListener(this);
        showLoadingDialog("");
        loadChannels();
    }
    private void loadChannels()
    {
        // The list arrives through the callback, which holds this activity, not through a return
        // value.
        ApiCalls.fetchTelevisionList(ChooseChannelActivity.this,"self",new ChooseChannelCallback(this));

    }
    @Override
    protected void onNetworkConnected(int type)
    {
        // Reloads without the loading dialog, unlike init and the retry path.
        loadChannels();
    }

    @Override
    protected void onLoadFailRetryClicked() {
        showLoadingDialog("");
        loadChannels();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View convertView, int i, int i1, long l) {
        // Group index i picks the channel and child index i1 picks its entry in getChildrens();
        // returning false keeps the list's default click handling.
        TelevisionListBean.Television child = (TelevisionListBean.Television) adapter.getChannel(i).getChildrens().get(i1);
        adapter.select(child);
        return false;
    }

    @Override
    public void onClick(View v) {
        // The back icon and the confirm button both reach this method, so either one ends the page
        // with RESULT_OK and the current channel.
        if (adapter.selected != null) mSelectedChannelBean = adapter.selected;
        Intent intent = new Intent(this, PublishClassActivity.class);
        intent.putExtra("CHANELBEAN", mSelectedChannelBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // A group header is itself a Television, so tapping it selects the group; returning false
        // still lets the list expand or collapse it.
        TelevisionListBean.Television child = adapter.getChannel(i);
        adapter.select(child);
        return false;
    }
    public static ChannelAdapter getAdapter(ChooseChannelActivity activity){return activity.adapter;}
    public static ExpandableListView getChannelListView(ChooseChannelActivity activity){return activity.mlvChannelList;}
    public static TextView getHintView(ChooseChannelActivity activity){return activity.mtvHint;}
}
