/*
 * Shows an organisation tree of departments, or of departments and their employees, in a
 * RecyclerView, and lets the user add, rename, delete and move entries through a per-item action
 * dialog. The integer passed under "TAG" in the arguments is kept as mode and picks which tree is
 * loaded, what the add bar does and how a tapped item reacts. Network results arrive through the
 * static apply*Tree, showRoot, expandRoot and hideLoading helpers. These rebuild two shared maps:
 * one from id to node and one from parent id to child list. The adapter's flat item list is then
 * grown or shrunk as nodes are expanded or collapsed. EventBus update events and the add bar
 * trigger reloads, and every request is tracked under the fragment's unique tag.
 */
package com.lormeno.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.BaseResponse;
import com.lormeno.bean.PomissionBean;
import com.lormeno.business.activity.BusinessManagerActivity;
import com.lormeno.business.activity.ChooseDepartmentActivity;
import com.lormeno.business.activity.InputZzglNameActivity;
import com.lormeno.business.activity.InviteMemberActivity;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;
import com.lormeno.user.bean.DepartmentListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.ForwardingApiCallback;
import unnamed.ChangeNameCallback;
import unnamed.ChangeNameEmployeeCallback;
import unnamed.BaseResponseCallbackWrapper;
import unnamed.BaseResponseLogoutCallback;
import unnamed.DeleteDepartmentListener;
import unnamed.DepartmentActionDialog;
import unnamed.DepartmentListRetrofitCallback;
import unnamed.DepartmentListCallbackWrapper;
import unnamed.DepartmentListListener;
import unnamed.DepartmentTreeAdapter;
import unnamed.DividerItemDecoration;
import unnamed.UpdateEvent;
import unnamed.PomissionChangeListener;
import unnamed.PomissionListener;
import unnamed.PomissionResultListener;
import unnamed.StoragePaths;
import unnamed.ToastUtils;

public class ChangeNameFragment extends BaseFragment
        implements View.OnClickListener, PomissionResultListener, PomissionChangeListener, StoragePaths
{
    /**
     * Public so that the static helpers and the callback classes can reach the flat list of
     * visible rows and refresh it.
     */
    public DepartmentTreeAdapter adapter;
    /**
     * Read from the arguments in onViewCreated; the values 1000, 2000 and 6000 are checked here,
     * and any other value loads nothing and leaves items inert.
     */
    private int mode;
    private LinearLayout addLayout;
    private RecyclerView recyclerView;
    /**
     * At most one action dialog is kept; showActionDialog dismisses the previous one before making
     * a new one.
     */
    private DepartmentActionDialog dialog;
    /**
     * Maps each node id to its node; the top node is always stored under the key "root".
     */
    private Map<String, PomissionBean> beanMap;
    /**
     * Maps a parent node id to its ordered child nodes; the single-element list holding the top
     * node sits under the key "company".
     */
    private Map<String, List<PomissionBean>> childrenMap;
    private View rootView;

    /**
     * Both maps are created here rather than in the view callbacks, so they exist before any load
     * result is applied, and the EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        beanMap = new HashMap<>();
        childrenMap = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    /**
     * Requires createContentView to have set rootView and the arguments to be non-null, otherwise
     * the lookups below throw.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        mode = args.getInt("TAG");
        TextView addText;
        rootView.findViewById(R.id.add_root_layout).setVisibility(View.VISIBLE);
        addLayout = (LinearLayout) rootView.findViewById(R.id.add_layout);
        addLayout.setOnClickListener(this);
        addText = (TextView) rootView.findViewById(R.id.add_label);
        // The default label is set first, so modes other than 2000 and 6000 still show the
        // add-department text.
        addText.setText(R.string.add_department);
        if (mode == 1000)
        {
            addText.setText(R.string.add_department);
        } else if (mode == 2000)
        {
            addText.setText(R.string.add_member);
        } else if (mode == 6000)
        {
            // In mode 6000 the whole add bar is hidden, so onClick never sees a tap on addLayout.
            rootView.findViewById(R.id.add_root_layout).setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1, 2,
                        getResources().getColor(R.color.line_color)));
        // Short animator durations keep inserting and removing rows during expand and collapse
        // quick.
        recyclerView.getItemAnimator().setAddDuration(100);
        recyclerView.getItemAnimator().setRemoveDuration(100);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setChangeDuration(100);
        // The fragment is both click and long-click listener; its PomissionChangeListener and
        // PomissionResultListener methods handle taps and expand/collapse.
        adapter = new DepartmentTreeAdapter(getActivity());
        adapter.selectable = false;
        adapter.mode = mode;
        adapter.clickListener = this;
        adapter.longClickListener = this;
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Modes 1000 and 6000 share the department-only tree; mode 2000 loads departments with
     * employees.
     */
    private void loadData()
    {
        if (mode == 1000
                || mode == 6000)
        {
            loadDepartments();
        } else if (mode == 2000)
        {
            loadDepartmentAndEmployees();
        }
    }

    /**
     * Keeps the inflated view in rootView, which onViewCreated reads instead of its own parameter.
     */
    @Override
    @Nullable
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container)
    {
        this.rootView = inflater.inflate(R.layout.fragment_detail_department, container, false);
        return rootView;
    }

    /**
     * Retries whichever load the current mode uses.
     */
    @Override
    protected final void onLoadFailRetryClicked()
    {
        super.onLoadFailRetryClicked();
        loadData();
    }

    /**
     * Static so that request callbacks holding only the fragment can close the shared dialog; the
     * loading flag is cleared so the next showLoading can show it again.
     */
    public static void hideLoading(ChangeNameFragment fragment)
    {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null)
        {
            return;
        }
        if (activity instanceof BusinessManagerActivity)
        {
            BusinessManagerActivity managerActivity = (BusinessManagerActivity) activity;
            managerActivity.hideLoadingDialog();
            managerActivity.loading = false;
        }
    }

    /**
     * Builds fresh maps from the employee response and then copies them into the fragment's maps
     * with clear and putAll, so the map objects themselves are never replaced. A null root leaves
     * both maps empty.
     */
    public static void applyEmployeeTree(ChangeNameFragment fragment, DepartmentAndEmployeeBean.MyList root)
    {
        Map<String, PomissionBean> beanMap = new HashMap<>();
        Map<String, List<PomissionBean>> childrenMap = new HashMap<>();
        if (root != null)
        {
            // The top node is given the id "root" whatever the server id is; the dialog actions
            // later strip "root" from ids, turning the top node's id into an empty string.
            PomissionBean rootBean = new PomissionBean("0");
            rootBean.id = "root";
            rootBean.name = root.getName();
            rootBean.imgUrl = root.getLogo();
            List<PomissionBean> subNodes = new LinkedList<>();
            subNodes.add(rootBean);
            beanMap.put(rootBean.id, rootBean);
            childrenMap.put("company", subNodes);

            // The recursion runs before the fragment's maps are cleared because collectEmployees
            // looks up existing child lists in the fragment's own childrenMap.
            fragment.collectEmployees(rootBean, root.getData(), beanMap, childrenMap);
        }
        fragment.beanMap.clear();
        fragment.beanMap.putAll(beanMap);
        fragment.childrenMap.clear();
        fragment.childrenMap.putAll(childrenMap);
    }

    /**
     * Same construction as applyEmployeeTree, but every node comes from the department list and
     * gets type "0".
     */
    public static void applyDepartmentTree(ChangeNameFragment fragment, DepartmentListBean.ListBean root)
    {
        Map<String, PomissionBean> beanMap = new HashMap<>();
        Map<String, List<PomissionBean>> childrenMap = new HashMap<>();
        if (root != null)
        {
            PomissionBean rootBean = new PomissionBean("0");
            rootBean.id = "root";
            rootBean.name = root.getName();
            rootBean.imgUrl = root.getLogo();
            List<PomissionBean> subNodes = new LinkedList<>();
            subNodes.add(rootBean);
            beanMap.put(rootBean.id, rootBean);
            childrenMap.put("company", subNodes);

            fragment.collectDepartments(rootBean, root.getData(), beanMap, childrenMap);
        }
        fragment.beanMap.clear();
        fragment.beanMap.putAll(beanMap);
        fragment.childrenMap.clear();
        fragment.childrenMap.putAll(childrenMap);
    }

    /**
     * Marks the top node expanded and lets onApproved insert its children right after it; the top
     * node must already be in the adapter items, as showRoot puts it, for findIndexById to locate
     * it.
     */
    public static void expandRoot(ChangeNameFragment fragment)
    {
        PomissionBean rootBean = fragment.beanMap.get("root");
        if (rootBean != null)
        {
            rootBean.setExpanded(true);
            fragment.onApproved(rootBean);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all adapter rows with the single top node, collapsing the whole visible tree.
     */
    public static void showRoot(ChangeNameFragment fragment)
    {
        PomissionBean rootBean = fragment.beanMap.get("root");
        List<PomissionBean> children = new ArrayList<>();
        children.add(rootBean);
        fragment.adapter.setItems(children);
    }

    /**
     * Does the same as showRoot: the adapter ends up with only the top node as its row.
     */
    public static void resetRoot(ChangeNameFragment fragment)
    {
        PomissionBean rootBean = fragment.beanMap.get("root");
        List<PomissionBean> children = new ArrayList<>();
        children.add(rootBean);
        fragment.adapter.setItems(children);
    }

    /**
     * Static entry points that let code outside the fragment's instance trigger the private loads.
     */
    public static void reloadDepartments(ChangeNameFragment fragment)
    {
        fragment.loadDepartments();
    }

    public static void reloadDepartmentAndEmployees(ChangeNameFragment fragment)
    {
        fragment.loadDepartmentAndEmployees();
    }

    /**
     * The response passes through a DepartmentListRetrofitCallback, then a
     * DepartmentListCallbackWrapper, then a DepartmentListListener holding this fragment. Tracking
     * the call under getUniqueTag ties it to this fragment.
     */
    private void loadDepartments()
    {
        showLoading();
        DepartmentListListener listener = new DepartmentListListener(this);
        DepartmentListCallbackWrapper callback = new DepartmentListCallbackWrapper(listener);
        Call<DepartmentListBean> call = RetrofitUtils.createAPI(UserApiService.class).getDepartmentList();
        call.enqueue(new DepartmentListRetrofitCallback(callback));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    /**
     * Delegates the request to a helper, with a ChangeNameEmployeeCallback bound to this fragment
     * receiving the result.
     */
    private void loadDepartmentAndEmployees()
    {
        showLoading();
        com.bokecc.sdk.mobile.drm.a.getDepartmentAndEmployee(this, new ChangeNameEmployeeCallback(this));
    }

    /**
     * Depth-first walk that creates a type "0" node for each non-null sub-department, links it to
     * its parent and recurses into its own sub-departments. Each parent's children are stored in
     * childrenMap under the parent's id once the loop ends. An empty or null list returns at once,
     * so leaf nodes get no childrenMap entry.
     */
    private void collectDepartments(PomissionBean bean, List<DepartmentListBean.SubDepartment> subDepartments,
                                    Map<String, PomissionBean> beanMap, Map<String,
            List<PomissionBean>> childrenMap)
    {
        if (subDepartments == null || subDepartments.size() <= 0)
        {
            return;
        }
        //转换为Map形式
        List<PomissionBean> subNodes = this.childrenMap.get(bean.id);
        // An existing child list for this id is taken from the fragment's current map, emptied and
        // refilled, rather than always allocating a new one.
        if (subNodes == null)
        {
            subNodes = new LinkedList<>();
        } else
        {
            subNodes.clear();
        }
        for (DepartmentListBean.SubDepartment subDepartment : subDepartments)
        {
            if (subDepartment == null)
            {
                continue;
            }
            PomissionBean subBean = new PomissionBean("0");
            subBean.id = subDepartment.getId();
            subBean.name = subDepartment.getName();
            subBean.parent = bean;
            // hasChildren is set from the raw data, so a node whose sub-list holds only nulls is
            // still marked as having children.
            subBean.hasChildren = subDepartment.getData() != null
                    && subDepartment.getData().size() > 0;
            beanMap.put(subBean.id, subBean);
            subNodes.add(subBean);

            if (subDepartment.getData() != null && subDepartment.getData().size() > 0)
            {
                collectDepartments(subBean, subDepartment.getData(), beanMap, childrenMap);
            }
        }
        // Stored after the loop, so a parent's entry is written after those of all its
        // descendants.
        childrenMap.put(bean.id, subNodes);
    }

    /**
     * Same walk as collectDepartments, over entries that can be either departments or employees.
     */
    private void collectEmployees(PomissionBean bean, List<DepartmentAndEmployeeBean.DepartmentAndEmployee> subDepartments,
                                  Map<String, PomissionBean> beanMap, Map<String,
            List<PomissionBean>> childrenMap)
    {
        if (subDepartments == null || subDepartments.size() <= 0)
        {
            return;
        }
        //转换为Map形式
        List<PomissionBean> subNodes = this.childrenMap.get(bean.id);
        if (subNodes == null)
        {
            subNodes = new LinkedList<>();
        } else
        {
            subNodes.clear();
        }
        for (DepartmentAndEmployeeBean.DepartmentAndEmployee subDepartment : subDepartments)
        {
            if (subDepartment == null)
            {
                continue;
            }
            // An entry counts as an employee, type "1", when it has a non-empty mobile; otherwise
            // it is a department, type "0".
            boolean isEmployee = !TextUtils.isEmpty(subDepartment.getMobile());
            PomissionBean subBean = new PomissionBean(isEmployee ? "1" : "0");
            subBean.id = subDepartment.getId();
            subBean.name = subDepartment.getName();
            subBean.imgUrl = subDepartment.getAvatar();
            subBean.parent = bean;
            subBean.hasChildren = subDepartment.getData() != null
                    && subDepartment.getData().size() > 0;
            beanMap.put(subBean.id, subBean);
            subNodes.add(subBean);

            if (subDepartment.getData() != null && subDepartment.getData().size() > 0)
            {
                collectEmployees(subBean, subDepartment.getData(), beanMap, childrenMap);
            }
        }
        childrenMap.put(bean.id, subNodes);
    }

    /**
     * Called when an item is chosen. Mode 1000 opens the dialog for any node, including a null
     * one, and mode 2000 opens it only for employees. Mode 6000 instead marks the tapped node as
     * the single selection.
     */
    @Override
    public final void onPomissionChanged(PomissionBean bean)
    {
        if (mode == 1000)
        {
            showActionDialog(bean);
        } else if (mode == 2000)
        {
            if (bean != null && "1".equals(bean.type))
            {
                showActionDialog(bean);
            }
        } else if (mode == 6000)
        {
            //只选中当前点击的项
            DepartmentTreeAdapter adapter = this.adapter;
            if (bean != null)
            {
                // Every visible row is reset, so after a tap exactly the rows equal to the tapped
                // node are selected.
                for (PomissionBean item : adapter.items)
                {
                    item.isSelected = bean.equals(item);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Expands a node by splicing its child list from childrenMap into the flat adapter list just
     * after it. For example, a node at position 2 with 3 children gets them at positions 3, 4 and
     * 5. The child list is also stored on the node.
     */
    @Override
    public final void onApproved(PomissionBean bean)
    {
        if (bean != null)
        {
            List<PomissionBean> subDepartments = this.childrenMap.get(bean.id);
            bean.children = subDepartments;
            if (subDepartments != null && subDepartments.size() > 0)
            {
                // Only the direct children are inserted; deeper levels appear only when those
                // children are expanded in turn.
                int position = adapter.findIndexById(bean.id);
                adapter.items.addAll(position + 1, subDepartments);
                adapter.notifyItemRangeInserted(position + 1, subDepartments.size());
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Collapses a node by removing the rows that follow it, using the next sibling's row as the
     * end marker when there is one. The adapter's removeRange is given a start position and a row
     * count.
     */
    @Override
    public final void onRejected(PomissionBean bean)
    {
        if (bean != null)
        {
            PomissionBean parent = bean.parent;
            // A copy of the sibling list is made; a node without a parent is the top node.
            List<PomissionBean> siblingDepartments = parent == null ? null : new LinkedList<>
                    (this.childrenMap.get(parent.id));
            if (siblingDepartments == null)
            {
                // Collapsing the top node removes every row after position 0, leaving only the top
                // node visible.
                int count = adapter.getItemCount();
                adapter.removeRange(1, count - 1);
                recyclerView.scrollToPosition(0);
            } else
            {
                // indexOf returns -1 when the node is missing, which gives nextIndex 0 and so
                // picks the first sibling.
                int nextIndex = siblingDepartments.indexOf(bean) + 1;
                PomissionBean nextBean = nextIndex >= 0 && nextIndex < siblingDepartments.size()
                        ? siblingDepartments
                        .get(nextIndex) : null;
                int position = adapter.findIndexById(bean.id);
                int nextPosition = nextBean == null ? -1 : adapter.findIndexById(nextBean.id);
                // With no next sibling visible, the rows to drop are counted by collecting the
                // node's descendants through the adapter, and the count used is one less than what
                // collectChildren gathers.
                if (nextPosition <= 0)
                {
                    List<PomissionBean> subBeans = new LinkedList<>();
                    adapter.collectChildren(bean, subBeans);
                    int size = subBeans.size() - 1;
                    adapter.removeRange(position + 1, size);
                } else
                {
                    // Example: node at row 2 and next sibling at row 6 removes 6 - 2 - 1 = 3 rows,
                    // starting at row 3.
                    adapter.removeRange(position + 1, nextPosition - position - 1);
                }
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * The dialog gets the current mode and a fresh DepartmentActionListener, so its buttons call
     * back into this fragment.
     */
    private void showActionDialog(final PomissionBean bean)
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new DepartmentActionDialog(getActivity(), mode);
        dialog.listener = new DepartmentActionListener();
        dialog.bean = bean;
        if (bean != null)
        {
            dialog.nameView.setText(bean.name);
            // For the top level, level 0, both side actions are hidden; the other levels show
            // them.
            if (bean.getLevel() == 0)
            {
                dialog.rightAction.setVisibility(View.GONE);
                dialog.leftAction.setVisibility(View.GONE);
            } else
            {
                dialog.rightAction.setVisibility(View.VISIBLE);
                dialog.leftAction.setVisibility(View.VISIBLE);
            }
        }
        dialog.show();
    }

    /**
     * Only works when hosted by BusinessManagerActivity; its loading flag stops a second dialog
     * from stacking while a request is still running.
     */
    private void showLoading()
    {
        FragmentActivity activity = getActivity();
        if (activity == null)
        {
            return;
        }
        if (activity instanceof BusinessManagerActivity)
        {
            BusinessManagerActivity managerActivity = (BusinessManagerActivity) activity;
            if (!managerActivity.loading)
            {
                managerActivity.showLoadingDialog(managerActivity.getString(R.string.loading_label));
                managerActivity.loading = true;
            }
        }
    }

    /**
     * Unregisters here to pair with the register call in onAttach.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only taps on the add bar are handled. Mode 1000 opens the name input activity to create a
     * department; mode 2000 opens the invite activity.
     */
    @Override
    public void onClick(View v)
    {
        if (v == addLayout)
        {
            if (mode == 1000)
            {
                Intent intent = new Intent(getActivity(), InputZzglNameActivity.class);
                // An empty DepartmentId is passed, the same value the dialog produces for the top
                // node, whose id "root" is stripped to an empty string.
                intent.putExtra("TAG", 20000);
                intent.putExtra("DepartmentId", "");
                startActivity(intent);
            } else if (mode == 2000)
            {
                Intent intent = new Intent(getActivity(), InviteMemberActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Delivered on the main thread because the loads touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event)
    {
        if (event != null)
        {
            if (mode == 1000)
            {
                if ("AddDepartment".equals(event.tag))
                {
                    loadDepartments();
                    // This fragment is subscribed too, and it receives its own UpdateDepartment
                    // post. In mode 1000 that tag is ignored, so no reload loop forms, while mode
                    // 2000 instances reload on it.
                    EventBus.getDefault().post(new UpdateEvent("UpdateDepartment"));
                } else if ("RenameDepartment".equals(event.tag))
                {
                    loadDepartments();
                    EventBus.getDefault().post(new UpdateEvent("UpdateDepartment"));
                }
            } else if (mode == 2000)
            {
                if ("UpdateDepartment".equals(event.tag))
                {
                    loadDepartmentAndEmployees();
                } else if ("ChooseDepartment".equals(event.tag))
                {
                    loadDepartmentAndEmployees();
                }
            }
        }
    }

    /**
     * Receives the action dialog's buttons for the node the dialog was opened on. Create and
     * rename open the name input activity for a result, delete and move send requests tracked
     * under the fragment's tag, and the reassign button opens the department chooser.
     */
    final class DepartmentActionListener implements PomissionListener
    {
        private ChangeNameFragment fragment = ChangeNameFragment.this;

        @Override
        public final void onAgree(PomissionBean bean)
        {
            FragmentActivity activity = fragment.getActivity();
            // Level 4 is the deepest level; a node there cannot get sub-departments, so the dialog
            // closes and a toast explains why.
            if (bean.getLevel() == 4)
            {
                //已经是最高级，不能再添加子部门
                fragment.dialog.dismiss();
                ToastUtils.showTextToast(activity, fragment.getString(R.string.tip_last_department));
            } else
            {
                Intent intent = new Intent(activity, InputZzglNameActivity.class);
                intent.putExtra("TAG", 20000);
                // Removing "root" from the id turns the top node's id into an empty string; other
                // ids are unchanged unless they contain that text.
                intent.putExtra("DepartmentId", bean.id.replaceAll("root", ""));
                fragment.startActivityForResult(intent, 20000);
            }
        }

        /**
         * Renames a department; the top node, level 0, cannot be renamed and only gets a toast.
         * Request code 30000 matches the TAG extra, as 20000 does for creation.
         */
        @Override
        public final void onRefuse(PomissionBean bean)
        {
            if (bean != null)
            {
                FragmentActivity activity = fragment.getActivity();
                if (bean.getLevel() == 0)
                {
                    ToastUtils.showTextToast(activity, fragment.getString(R.string.tip_last_rename));
                } else
                {
                    Intent intent = new Intent(activity, InputZzglNameActivity.class);
                    intent.putExtra("TAG", 30000);
                    intent.putExtra("DepartmentId", bean.id.replaceAll("root", ""));
                    intent.putExtra("DepartmentName", bean.name);
                    fragment.startActivityForResult(intent, 30000);
                }
            }
        }

        /**
         * Deletes a department. The top node is refused with a toast, and the request is sent only
         * when the stripped id is non-empty.
         */
        @Override
        public final void onCancel(PomissionBean bean)
        {
            if (bean != null)
            {
                FragmentActivity activity = fragment.getActivity();
                if (bean.getLevel() == 0)
                {
                    ToastUtils.showTextToast(activity, fragment.getString(R.string.tip_cannot_cancel));
                } else
                {
                    String id = bean.id.replaceAll("root", "");
                    // The response passes through a BaseResponseLogoutCallback, then a
                    // BaseResponseCallbackWrapper, then a DeleteDepartmentListener holding the
                    // fragment.
                    if (!TextUtils.isEmpty(id))
                    {
                        fragment.showLoading();
                        DeleteDepartmentListener delListener
                                = new DeleteDepartmentListener(fragment);
                        BaseResponseCallbackWrapper callback2
                                = new BaseResponseCallbackWrapper(delListener);
                        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class)
                                .delDepartment(id);
                        call.enqueue(new BaseResponseLogoutCallback(callback2));
                        ApiCalls.trackCall(fragment.getUniqueTag(), call);
                    }
                }
            }
        }

        /**
         * Opens the department chooser with the node's id as EmployeeId; no null check is done
         * before bean.id is read.
         */
        @Override
        public final void onRevoke(PomissionBean bean)
        {
            Intent intent = new Intent(fragment.getActivity(), ChooseDepartmentActivity.class);
            intent.putExtra("EmployeeId", bean.id);
            fragment.startActivity(intent);
        }

        /**
         * Sends the employee id to a helper with a fixed first argument, wrapping a
         * ChangeNameCallback in a ForwardingApiCallback, and tracks the returned call so it is
         * tied to the fragment.
         */
        @Override
        public final void onDelete(PomissionBean bean)
        {
            if (bean != null)
            {
                fragment.showLoading();
                String employeeId = bean.id;
                ChangeNameCallback callback
                        = new ChangeNameCallback(fragment);
                Call call = com.bokecc.sdk.mobile.drm.a.changeDepartment("0", employeeId,
                        new ForwardingApiCallback(callback));
                ApiCalls.trackCall(fragment.getUniqueTag(), call);
            }
        }
    }
}
