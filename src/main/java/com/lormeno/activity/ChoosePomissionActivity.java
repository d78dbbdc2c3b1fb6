/*
 * Lets the user browse an organisation tree and either tick entries or pick one organisation by
 * name. The tree is shown as a flat list. Expanding a node inserts its children in the rows right
 * after it. The first expansion loads them from the server and caches them on the node with
 * setChildren, and later expansions reuse the cache. Collapsing removes those rows again. isFirst
 * switches getPersonAndOrg from the top-level request to per-organisation requests. Ticked entries
 * go back as the activity result, while a picked organisation is posted on EventBus together with
 * TAG.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.adapter.PomissionAdapter;
import com.lormeno.bean.PomissionBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.PomissionClickListener;
import com.lormeno.interf.PomissionTitleListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.JsonParser;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 选择查看权限Activity
 */
public class ChoosePomissionActivity extends BaseActivity implements View.OnClickListener,
        PomissionClickListener, Constants, PomissionTitleListener {
    private RecyclerView mRecyclerView;
    private PomissionAdapter myAdapter;
    /**
     * Stays true only until the first expansion; from then on every request is a child request
     * with an orgId.
     */
    private boolean isFirst = true;
    /**
     * Comes from the caller's intent. It decides whether rows get check boxes and is sent on each
     * MessageEvent.
     */
    private int TAG = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosepomission;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void init() {
        TAG = getIntent().getIntExtra("TAG", -1);
        initTitle(R.mipmap.icon_iv_back_red, "选择查看权限", "确定");
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_choose_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Short durations keep the inserts and removals on expand and collapse quick.
        mRecyclerView.getItemAnimator().setAddDuration(100);
        mRecyclerView.getItemAnimator().setRemoveDuration(100);
        mRecyclerView.getItemAnimator().setMoveDuration(200);
        mRecyclerView.getItemAnimator().setChangeDuration(100);
        myAdapter = new PomissionAdapter(this);
        myAdapter.setPomissionClickListener(this);
        myAdapter.setPomissionTitleListener(this);

        // For example, a caller passing TAG 1000 gets rows without check boxes, so only a tap on a
        // name (onUpdateName) can give a result; any other value, including the default -1, shows
        // check boxes.
        if (TAG == 1000) {
            myAdapter.setHasCheckBox(false);
        } else {
            myAdapter.setHasCheckBox(true);
        }
        myAdapter.setTAG(TAG);
        mRecyclerView.setAdapter(myAdapter);
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

        // The first load has no parent. Because isFirst is still true, parentId is not sent, and
        // the rows are inserted at the top.
        getPersonAndOrg("",0, null, null);

    }



    @Override
    public void onClick(View v) {
        // Both title buttons return the adapter's current ticked set with RESULT_OK under
        // "POMISSIONBEANLIST".
        Intent intent = new Intent(ChoosePomissionActivity.this, PublishClassActivity.class);
        if (v == mIvBtnLeft) {
            intent.putExtra("POMISSIONBEANLIST", myAdapter.getAllCheck());
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == mBtnRight) {
            myAdapter.getAllCheck(); // 获取所有的选中状态的集合
            intent.putExtra("POMISSIONBEANLIST", myAdapter.getAllCheck());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Entries whose isPerson is "Y" are rejected with a toast. An organisation is posted with this
     * screen's TAG, and the screen closes without setting a result.
     */
    @Override
    public void onUpdateName(PomissionBean bean) {
        if (bean.isPerson.equals("Y")) {
            ToastUtil.showToast(this, "选择无效");
        } else {
            EventBus.getDefault().post(new MessageEvent(TAG, bean, ""));
            finish();
        }
    }

    /**
     * Clearing isFirst first makes any fetch from here on use the child URL with orgId. The row
     * position is looked up by id, because earlier inserts and removals shift rows.
     */
    @Override
    public void onExpandChildren(PomissionBean bean, ImageView ivArrow) {
        isFirst = false;
        int position = myAdapter.getCurrentPosition(bean.id);
        // Cached children are reinserted straight away; only a node that has never loaded children
        // goes to the network.
        if (bean.getChildren() != null && bean.getChildren().size() != 0) {
            myAdapter.addAll(bean.getChildren(), position + 1);
        } else {
            Log.d("wh", "bean.id==" + bean.id);
            getPersonAndOrg(bean.id, position, bean, ivArrow);
        }
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * A node with no cached children has no inserted rows, so collapsing it changes nothing in the
     * list.
     */
    @Override
    public void onHideChildren(PomissionBean bean) {
        int position = myAdapter.getCurrentPosition(bean.id);
        List<PomissionBean> children = bean.getChildren();

        if (children != null && children.size() > 0) {
            int count = myAdapter.getChildrenCount(bean);
            int allsize = count - 1;
            // Rows are removed starting just below the node, whose own row stays in place.
            myAdapter.removeAll(position + 1, allsize);
            mRecyclerView.scrollToPosition(position);
        }
    }

    /** 获取组织及人员，首次获取全部组织，否则获取该组织下的子项
     * @param parentId
     * @param position
     * @param bean
     * @param ivArrow
     */
    public void getPersonAndOrg(String parentId, final int position, final PomissionBean bean, final ImageView ivArrow) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String url;
        if (isFirst == true) {
            url = "http://m.elearning-portal.example/web-elearning-client/app/createCourse/getAllOrgByTenantId";
        } else {
            url = "http://m.elearning-portal.example/web-elearning-client/app/createCourse/getPersonAndOrg";
            map.put("orgId", parentId);
        }
        XutilsHelp.getDateByNet(ChoosePomissionActivity.this, url, map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH: {
                        Log.d("wh", "getPersonAndOrg value==" + value);
                        // The parent bean is passed to the parser along with the raw response, so
                        // the parsed children can be related to the node being expanded.
                        List<PomissionBean> beanList = JsonParser.getPomissionBeanList(value, bean, 0);
                        if (beanList != null && beanList.size() > 0) {
                            // isFirst is read when the response arrives, not when the request was
                            // sent.
                            if (isFirst == false) {
                                myAdapter.addAll(beanList, position + 1);
                                bean.setChildren(beanList);
                            } else {
                                myAdapter.addAll(beanList, 0);
                            }
                        } else if (bean != null) {
                            bean.setExpanded(false);
                            ivArrow.setImageResource(R.drawable.icon_listview_pickup);
                            myAdapter.notifyItemChanged(ivArrow.getId());
                            ToastUtil.showToastCustom(ChoosePomissionActivity.this, "已至最后一级");
                        }
                        break;
                    }
                }
            }
        });
    }
}
