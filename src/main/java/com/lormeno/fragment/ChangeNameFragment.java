/*
 * Shows the tenant's organization tree as an expandable list and, depending on a mode read from
 * the fragment arguments, lets the user add, rename or delete departments, remove staff or move a
 * staff member to another department. Row clicks from PomissionAdapter arrive through the two
 * listener callbacks, which record the selected node in bean and open a ChangeNameDialog. Its
 * DialogListener then starts an input or picker activity or calls a server endpoint. All network
 * work goes through XutilsHelp with a callback, and getPersonAndOrg either replaces the whole list
 * or inserts one node's children, depending on isFirst. A department choice comes back as an
 * EventBus MessageEvent, so the fragment registers once its activity is created and unregisters in
 * onDestroy.
 */
package com.lormeno.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.ChoosePomissionActivity;
import com.lormeno.activity.InputZzglNameActivity;
import com.lormeno.activity.InviteMemberActivity;
import com.lormeno.adapter.PomissionAdapter;
import com.lormeno.bean.PomissionBean;
import com.lormeno.bean.ResultBean;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.ChangeNameListener;
import com.lormeno.interf.PomissionClickListener;
import com.lormeno.interf.PomissionTitleListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.JsonParser;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.RecyclerViewDivider;
import com.lormeno.view.dialog.ChangeNameDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 传进来的TAG判断是组织调整(1000)还是邀请成员(2000)
 * <p>
 * 组织调整时，点击加号，进入添加部门
 * <p>
 * 邀请成员时，点击加号，进入邀请成员
 */
public class ChangeNameFragment extends BaseFragment implements Constants, View.OnClickListener, PomissionClickListener, PomissionTitleListener {
    /**
     * Mode read from the "TAG" argument: 1000 for organization adjustment, 2000 for inviting
     * members. It picks the add-button label and target and which rows open the dialog, and it is
     * passed to the adapter, the dialog and the JSON parser.
     */
    private int TAG;
    private View mView;
    private PomissionAdapter myAdapter;
    private RecyclerView mRecyclerView;
    private UserBean mUser;
    /**
     * Host activity captured in onActivityCreated and used as the context for list requests and
     * some intents, so it is null until then.
     */
    private Activity activity;
    /**
     * Created on the first row click and reused afterwards; getPersonAndOrg dismisses it before
     * each load.
     */
    private ChangeNameDialog dialog;
    /**
     * Row last passed to onUpdateName; every dialog action and the department-change event act on
     * this node, and requestInterface reads it as the parent or the target.
     */
    private PomissionBean bean;//当前操作的节点
    /**
     * True makes getPersonAndOrg fetch the whole tree and replace the list; false makes it fetch
     * one node's children and insert them. Expanding sets it false, while a successful deletion or
     * any event sets it back to true.
     */
    private boolean isFirst = true;//是否重新请求整个组织列表
    //顶部
    private LinearLayout mLayoutAdd;//添加人或者部门按钮
    private TextView mTextTitle;//添加按钮的文字
    private TextView mTextID, mTextType;//右上部的文本
    private TextView mTextCompany;//公司名

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_changename, container, false);
        mUser = AppContext.getInstance().getLoginUser();
        // getArguments must be non-null; a missing "TAG" key reads as 0, which matches neither
        // mode.
        TAG = getArguments().getInt("TAG"); //标志是组织调整还是邀请成员
        //顶部
        mTextType = (TextView) mView.findViewById(R.id.fragment_changename_tv_addtype);
        mTextCompany = (TextView) mView.findViewById(R.id.fragment_changename_text_company);
        mTextID = (TextView) mView.findViewById(R.id.fragment_changename_text_id);
        mTextCompany.setText(mUser.tenantName);
        mTextType.setText("添加部门");
        //主内容
        mLayoutAdd = (LinearLayout) mView.findViewById(R.id.fragment_changename_layout_title);
        mTextTitle = (TextView) mView.findViewById(R.id.fragment_changename_tv_addtype);
        if (TAG == 1000) {
            mTextTitle.setText("添加部门");
        } else if (TAG == 2000) {
            mTextTitle.setText("邀请员工");
        }

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.fragment_orgaization_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_recycleview_bg)));
        // Durations in milliseconds for the animations run as rows are inserted or removed on
        // expand and collapse.
        mRecyclerView.getItemAnimator().setAddDuration(100);
        mRecyclerView.getItemAnimator().setRemoveDuration(100);
        mRecyclerView.getItemAnimator().setMoveDuration(200);
        mRecyclerView.getItemAnimator().setChangeDuration(100);
        // The adapter gets the same mode, shows no check boxes and reports clicks back to this
        // fragment through both listener interfaces.
        myAdapter = new PomissionAdapter(getActivity());
        myAdapter.setHasCheckBox(false);
        myAdapter.setTAG(TAG);
        myAdapter.setPomissionClickListener(this);
        myAdapter.setPomissionTitleListener(this);
        mRecyclerView.setAdapter(myAdapter);

        //顶部
        mLayoutAdd.setOnClickListener(this);


        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
        // An empty parent id and a null node, with isFirst still true, load the full tree starting
        // at position 0.
        getPersonAndOrg("", 0, null, null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLayoutAdd) {
            // In adjustment mode the top button adds a department. It is started through the host
            // activity, so the result with request code 1 goes to that activity, not to this
            // fragment. The extra 10000 marks a top-level add, and bean is still null if no row
            // was clicked.
            if (TAG == 1000) {
                Intent intent = new Intent(getActivity(), InputZzglNameActivity.class);
                intent.putExtra("BEAN", bean);
                intent.putExtra("TAG", 10000);
                getActivity().startActivityForResult(intent, 1);
            } else if (TAG == 2000) {
                // Invite mode only opens the invite screen and expects no result.
                startActivity(new Intent(getActivity(), InviteMemberActivity.class));
            }
        }

    }

    @Override
    public void onUpdateName(PomissionBean bean) {
        // Stored before the mode check, so later actions see the clicked row even when no dialog
        // opens.
        this.bean = bean;
        // In invite mode, department rows (isPerson "N") open nothing and only people get the
        // dialog.
        if (TAG == 2000 && bean.isPerson.equals("N")) {
            return;
        }
        showDialog(bean);
    }

    @Override
    public void onExpandChildren(PomissionBean bean, ImageView ivArrow) {
        // Cleared so the fetch below inserts children instead of replacing the whole list.
        isFirst = false;
        int position = myAdapter.getCurrentPosition(bean.id);
        // Children are cached on the node after the first fetch. With no cached children the node
        // is loaded from the server; otherwise the cached list is inserted again. For a node at
        // position 3, the children start at position 4.
        if (bean.getChildren() == null || bean.getChildren().size() == 0) {
            getPersonAndOrg(bean.id, position, bean, ivArrow);
        } else {
            myAdapter.addAll(bean.getChildren(), position + 1);
        }
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * 收缩时调用
     *
     * @param bean 收缩的节点
     */
    @Override
    public void onHideChildren(PomissionBean bean) {
        // Counterpart of onExpandChildren: rows right below the node are removed, with the count
        // taken from the adapter's getChildrenCount minus one. The cached children stay on the
        // node, so expanding it again needs no request.
        int position = myAdapter.getCurrentPosition(bean.id);
        List<PomissionBean> children = bean.getChildren();
        if (children != null && children.size() > 0) {
            myAdapter.removeAll(position + 1, myAdapter.getChildrenCount(bean) - 1);
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void showDialog(PomissionBean bean) {
        // Built once with the mode and reused; the listener and node are reset each time it opens.
        if (dialog == null) {
            dialog = new ChangeNameDialog(getActivity(), TAG);
        }
        dialog.setmListener(new DialogListener());
        dialog.setBean(bean);
        dialog.show();
    }

    class DialogListener implements ChangeNameListener {

        @Override
        public void onClickZuZhiAddDepartment() {
            // Levels count from 0 at the root, so level 4 is the fifth level and cannot get a
            // child, which matches the five-level limit in the toast.
            if (bean.getLevel() == 4) {
                dialog.dismiss();
                ToastUtil.showToastCustom(getActivity(), "最多只能创建5级部门");
            } else {
                Intent intent = new Intent(getActivity(), InputZzglNameActivity.class);
                // The request code equals the extra 20000, meaning a child department under the
                // selected node; the result returns to this fragment.
                intent.putExtra("TAG", 20000);
                intent.putExtra("BEAN", bean);

                startActivityForResult(intent, 20000);
            }
        }

        @Override
        public void onClickZuZhiRename() {
            // Level 0 is the root organization, which cannot be renamed; the dialog stays open in
            // that case.
            if (bean != null && bean.getLevel() == 0) {
                ToastUtil.showToastCustom(getActivity(), "根组织不能重命名");
            } else {
                Intent intent = new Intent(activity, InputZzglNameActivity.class);
                intent.putExtra("TAG", 30000);
                intent.putExtra("BEAN", bean);
                startActivityForResult(intent, 30000);
            }
        }

        @Override
        public void onClickZuZhiDelete() {

            if (bean != null) {
                // The root cannot be deleted. The dialog closes in both branches before any
                // request is sent.
                if (bean.getLevel() == 0) {
                    ToastUtil.showToastCustom(getActivity(), "跟组织不可以删除");
                    dialog.dismiss();
                    return;
                } else {
                    dialog.dismiss();
                    deleteOrgOrPerson("http://m.learning.example/web-elearning-client/app/personalDetails/deleteOrg", "orgId", bean.id);
                }

            }

        }

        @Override
        public void onClickYuanGongRemove() {
            if (bean != null) {
                dialog.dismiss();
                // Same flow as deleting a department, but sends the person id under personId.
                deleteOrgOrPerson("http://m.learning.example/web-elearning-client/app/personalDetails/deletePerson", "personId", bean.id);
            }
        }

        /**
         * 更换员工所在部门
         */
        @Override
        public void onClickYuanGongReplace() {
            // Opens the department picker in its 1000 mode; no activity result is requested here.
            Intent intent = new Intent(activity, ChoosePomissionActivity.class);
            intent.putExtra("TAG", 1000);
            startActivity(intent);
        }

    }//DialogListener

    /**
     * Delivered on the main thread so the list and toasts can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        int tag = event.getTag();
        switch (tag) {
            case 1000:
                // Tag 1000 moves the person in bean from their current parent department to the
                // department in the event; bean must have a parent.
                String fromOrgId = bean.getParent().id;
                String toOrgId = event.getBean().id;
                if (fromOrgId.equals(toOrgId)) {
                    ToastUtil.showToastCustom(getActivity(), "修改前后名称一致！无法修改");
                    // Picking the same department stops here without a reload.
                    break;
                }
                // There is no break, so execution falls into default and the full tree is reloaded
                // right after the change request is sent, without waiting for its response. Any
                // other tag only reloads.
                changeOrg(fromOrgId, toOrgId, bean.id);
                //更换后继续刷新列表
            default:
                isFirst = true;
                getPersonAndOrg("", 0, null, null);
                break;
        }
    }


    /**
     * 联网请求部门或者人员
     *
     * @param orgId    上级部门id
     * @param position 展开节点的位置
     * @param bean     展开的节点
     * @param ivArrow  展开节点的箭头
     */
    public void getPersonAndOrg(String orgId, final int position, final PomissionBean bean, final ImageView ivArrow) {
        // Any open dialog is closed because a load follows each action started from it.
        if (dialog != null) {
            dialog.dismiss();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        String url;
        map.put("parentId", orgId);
        // Full-tree mode sends only parentId; child mode also sends orgId, and both hold the same
        // node id.
        if (isFirst) {
            url = "http://m.learning.example/web-elearning-client/app/createCourse/getAllOrgByTenantId";
        } else {
            url = "http://m.learning.example/web-elearning-client/app/createCourse/getPersonAndOrg";
            map.put("orgId", orgId);
        }
        // Snapshot of isFirst, because the flag may change before the response arrives and the
        // callback must use this request's mode.
        final boolean first = isFirst;
        XutilsHelp.getDateByNet(activity, url, map,
                new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult result) {
                        // Only FINISH is handled; other results leave the list unchanged and show
                        // nothing.
                        switch (result) {
                            case FINISH:
                                Log.d("wh", "getPersonAndOrg value==" + value);
                                List<PomissionBean> list = JsonParser.getPomissionBeanList(value, bean, TAG);
                                if (list != null && list.size() > 0) //加载第一级,以及判断是否有下一级
                                {
                                    // Children are inserted after the expanded row and cached on
                                    // the node for re-expansion; a full load clears the adapter
                                    // first and starts at 0.
                                    if (!first) {
                                        myAdapter.addAll(list, position + 1);
                                        bean.setChildren(list);
                                    } else {
                                        myAdapter.clearAllData();
                                        myAdapter.addAll(list, 0);
                                    }


                                } else if (bean != null && ivArrow != null) {
                                    bean.setExpanded(false);
                                    ivArrow.setImageResource(R.drawable.icon_listview_pickup);
                                    myAdapter.notifyItemChanged(ivArrow.getId());
                                    ToastUtil.showToastCustom(activity, "已至最后一级");
                                }
                                break;
                        }

                    }
                });
    }

    /**
     *
     * @param tag   10000、20000为添加部门，30000为重命名
     * @param value 部门名
     */
    public void requestInterface(final int tag, String value) {
        // The tag selects the endpoint and parameters: 10000 and 20000 add a department named
        // value, and 30000 renames bean to value. Any other tag leaves url empty.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orgName", value);
        String url = "";
        if (tag == 10000 || tag == 20000) {   //添加组织
            // With 20000 the new department goes under bean itself; with 10000 it goes under
            // bean's parent, becoming a sibling of bean. Without a node the parent id is sent
            // empty.
            if (tag == 20000 && bean != null) {
                map.put("parentOrgId", bean.id);
            } else if (bean != null && bean.getParent() != null) {
                map.put("parentOrgId", bean.getParent().id);
            } else {
                map.put("parentOrgId", "");
            }
            url = "http://m.learning.example/web-elearning-client/app/personalDetails/addOrg";
        } else if (tag == 30000) {               //组织重命名
            map.put("orgId", bean.id);
            url = "http://m.learning.example/web-elearning-client/app/personalDetails/renameOrgName";
        }

        XutilsHelp.getDateByNet(getActivity(), url, map,
                new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult result) {
                        switch (result) {
                            case FINISH:
                                ResultBean bean = new Gson().fromJson(value, ResultBean.class);
                                // A response counts as success only when its c field is the string
                                // "0"; then a toast is shown, but the list is not reloaded here.
                                if (bean != null && !TextUtils.isEmpty(bean.c) && "0".equals(bean.c)) {
                                    if (tag == 10000 || tag == 20000) {
                                        ToastUtil.showToastCustom(getActivity(), "添加成功");
                                    } else if (tag == 30000) {               //组织重命名
                                        ToastUtil.showToastCustom(getActivity(), "修改成功");
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 删除组织或者人员
     *
     * @param url 删除接口地址
     * @param key 参数名
     * @param id  组织或人员id
     */
    public void deleteOrgOrPerson(final String url, String key, String id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key, id);
        // Unlike the other requests, this one uses the overload with an extra false argument.
        XutilsHelp.getDateByNet(getActivity(), url, false, map,
                new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult result) {
                        switch (result) {
                            case EXIST:
                                // An EXIST result whose value is "3400" is reported as the
                                // department still having sub-departments or staff; any other
                                // EXIST value is reported as a failed removal.
                                if ("3400".equals(value)) {
                                    ToastUtil.showToastCustom(getActivity(), "该部门下存在子部门或员工");
                                } else {
                                    ToastUtil.showToastCustom(getActivity(), "移除失败");
                                }
                                break;
                            case FINISH:
                                ResultBean bean = new Gson().fromJson(value, ResultBean.class);
                                // On success the whole tree is reloaded from the root; any other
                                // code gets the same still-has-children message.
                                if (bean != null && !TextUtils.isEmpty(bean.c) && "0".equals(bean.c)) {
                                    ToastUtil.showToastCustom(getActivity(), "移除成功");
                                    isFirst = true;
                                    getPersonAndOrg("", 0, null, null);
                                } else {
                                    Log.d("wh", "AAAAAAAAAAAAAAAAAAAAAAAAAAAA");
                                    ToastUtil.showToastCustom(getActivity(), "该部门下存在子部门或员工");
                                }
                                break;
                        }
                    }
                });
    }


    /**
     * 员工调整
     *
     * @param fromOrgId 原部门id
     * @param toOrgId   新部门id
     * @param personId  员工id
     */
    public void changeOrg(String fromOrgId, String toOrgId, String personId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("fromOrgId", fromOrgId);
        map.put("toOrgId", toOrgId);
        map.put("personId", personId);
        // Only a toast on code "0" follows; the list reload is issued by onEventMainThread.
        XutilsHelp.getDateByNet(getActivity(), "http://m.learning.example/web-elearning-client/app/personalDetails/changeOrg", map,
                new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult result) {
                        switch (result) {
                            case FINISH:
                                ResultBean bean = new Gson().fromJson(value, ResultBean.class);
                                if (bean != null && !TextUtils.isEmpty(bean.c) && "0".equals(bean.c)) {
                                    ToastUtil.showToastCustom(getActivity(), "更换成功");
                                }
                                break;
                        }
                    }
                });
    }

}
