/*
 * Shows a knowledge list in an XRecyclerView that can be narrowed by category on the first tab and
 * reordered on the second, both chosen from one reused NavigationPopupWindow. Lifecycle order
 * matters: onCreate registers with EventBus, onCreateView builds views and reads the arguments,
 * and onActivityCreated creates requestHelper before the first loadKnowledgeList, which needs
 * both. Every load goes through loadKnowledgeList, passing the current televisionId, isGlobal,
 * sortType, a course-derived type and requestHelper's count, and registers the call with ApiCalls
 * under getUniqueTag(). Reloads come from popup choices and from the refreshcontent event when
 * autoRefresh is set.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.bean.BaseResponse;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.net.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.BaseResponseReportWatchCallback;
import unnamed.ContentLoadingListener;
import unnamed.ContentScrollListener;
import unnamed.DividerItemDecoration;
import unnamed.EmptyCallback;
import unnamed.KnowledgeListAdapter;
import unnamed.KnowledgeListCallbackImpl;
import unnamed.KnowledgeListForwarder;
import unnamed.KnowledgeSelectCallback;
import unnamed.KnowledgeSelectListener;
import unnamed.NavigationPopupWindow;
import unnamed.ReferenceCounter;
import unnamed.StoragePaths;
import unnamed.StringCallback;
import unnamed.UpdateEvent;
import unnamed.UpdateResultForwarder;

public class ContentFragment extends BaseFragment implements View.OnClickListener, KnowledgeSelectListener, StringCallback, StoragePaths {

    private View rootView;
    private View headerView;
    private LinearLayout navigationBar;
    private LinearLayout firstTab;
    private TextView firstTabText;
    private ImageView firstTabIcon;
    private LinearLayout secondTab;
    private TextView secondTabText;
    private ImageView secondTabIcon;
    private NavigationPopupWindow popupWindow;
    /**
     * Empty means no category: the navigation bar is hidden and the adapter gets true. A missing
     * argument key yields null, which is not empty, so the bar is then shown.
     */
    private String televisionId = "";
    private XRecyclerView recyclerView;
    private KnowledgeListAdapter adapter;
    /**
     * Sort id sent with each load; a choice in the second tab's popup replaces it.
     */
    private String sortType = "1";
    /**
     * Sent with each load; overwritten from the is_global argument, which also defaults to "1".
     */
    private String isGlobal = "1";
    private List<NavigationListBean.Children> childTelevisions;
    /**
     * Created in onActivityCreated and reset before each reload; its count is sent with every
     * request, so a load before onActivityCreated would fail on null.
     */
    private ReferenceCounter requestHelper;
    /**
     * When false, the refreshcontent event is ignored.
     */
    public boolean autoRefresh = false;
    private LinearLayout contentLayout;
    /**
     * Must be set before onCreateView: it decides whether the sort tab shows, the adapter's
     * contentType and the request type. Null counts as neither course kind.
     */
    public CourseType courseType;

    /**
     * Must be set by the owner before any item can be picked, since onKnowledgeSelected calls it
     * without a null check.
     */
    public KnowledgeSelectCallback presenter;

    /**
     * These static getters expose private state to code outside the class that holds only a
     * fragment reference.
     */
    public static ReferenceCounter getRequestHelper(ContentFragment fragment){
        return fragment.requestHelper;
    }

    public static KnowledgeListAdapter getAdapter(ContentFragment fragment){
        return fragment.adapter;
    }

    public static LinearLayout getContentLayout(ContentFragment fragment){
        return fragment.contentLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content, container, false);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_ll);
        rootView.findViewById(R.id.img);
        navigationBar = (LinearLayout) rootView.findViewById(R.id.navigation_bar);
        firstTab = (LinearLayout) rootView.findViewById(R.id.first_tab);
        firstTabText = (TextView) rootView.findViewById(R.id.first_tab_text);
        firstTabIcon = (ImageView) rootView.findViewById(R.id.first_tab_icon);
        secondTab = (LinearLayout) rootView.findViewById(R.id.second_tab);
        secondTabText = (TextView) rootView.findViewById(R.id.second_tab_text);
        secondTabIcon = (ImageView) rootView.findViewById(R.id.second_tab_icon);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        // Public courses get no sort tab, so only the category tab remains.
        if (CourseType.Public_Course.equals(courseType)) {
            secondTab.setVisibility(View.GONE);
        }

        headerView = inflater.inflate(R.layout.fm_cantent_header, container, false);

        Bundle bundle = getArguments();
        // Without arguments the field defaults stay: empty televisionId, isGlobal "1" and no
        // children.
        if (bundle != null) {
            televisionId = bundle.getString("televisionId");
            isGlobal = bundle.getString("is_global", "1");
            childTelevisions = bundle.getParcelableArrayList("child_television");
        }

        //隐藏导航栏
        if ("".equals(televisionId)) {
            navigationBar.setVisibility(View.GONE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
        }

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 2, getResources().getColor(R.color.divider)));
        recyclerView.setRefreshProgressStyle(22);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.listview_arrow);

        // The adapter is told whether the list is unfiltered, using the same empty-id test as the
        // navigation bar.
        if ("".equals(televisionId)) {
            adapter = new KnowledgeListAdapter(getActivity(), true);
        } else {
            adapter = new KnowledgeListAdapter(getActivity(), false);
        }
        adapter.contentType = courseType;
        // The fragment itself receives the adapter's item and course-select callbacks.
        adapter.itemListener = this;
        adapter.courseSelectListener = this;

        recyclerView.setAdapter(adapter);
            //设置监听器
        recyclerView.setLoadingListener(new ContentLoadingListener(this));
        recyclerView.addOnScrollListener(new ContentScrollListener(this));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while detached, since the colors come from the activity's resources.
        if (getActivity() != null) {
            if (v == firstTab) {
                firstTabText.setTextColor(getActivity().getResources().getColor(R.color.devider));
                firstTabIcon.setImageResource(R.drawable.middle);

                // The first tab is recolored even with no children, but the popup only opens when
                // there are some.
                if (childTelevisions != null && childTelevisions.size() > 0) {
                    showNavigationPopup(1, childTelevisions);

                }
            } else if (v == secondTab) {
                secondTabText.setTextColor(getActivity().getResources().getColor(R.color.devider));
                secondTabIcon.setImageResource(R.drawable.montarius);
                // The sort popup builds its own list, so no children are passed.
                showNavigationPopup(2, null);
            }
        }
    }


    /**
     * 展示 分类/排序方式弹框
     */
    private void showNavigationPopup(int type, List<NavigationListBean.Children> childTelevision) {
        // One popup is created lazily and reused, which is why its sort options persist across
        // openings.
        if (popupWindow == null) {
            popupWindow = new NavigationPopupWindow(getActivity());
        }
        popupWindow.setAnimationStyle(R.anim.anim_push_popwindow_out);
        popupWindow.type = type;

        List<NavigationListBean.Children> temp = new ArrayList<>();
        // For categories, an "all" entry built from the first child's parent id is put before the
        // children; e.g. children A and B give the list [all, A, B]. With null or empty input temp
        // stays empty.
        if( childTelevision!=null&&childTelevision.size()>0){
            temp.add(new NavigationListBean.Children(getStringOrEmpty(R.string.all),childTelevision.get(0).getParent_id()));
            temp.addAll(childTelevision);
        }
        NavigationPopupWindow window = popupWindow;
        if (window.type == 1) {
            // 分类列表
            window.adapter.mode = 1;
            window.adapter.setChildren(temp);
        } else {
            // 排序方式列表，首次使用时创建
            window.adapter.mode = 2;
            // The four sort options are added only while the list is empty, in the order
            // compulsory, elective, publish time, watch count, regardless of the order they were
            // built in.
            if (window.sortOptions.size() <= 0) {
                NavigationListBean.Children children = new NavigationListBean.Children(window.context.getResources()
                        .getString(R.string.str_publish_time), "1");
                NavigationListBean.Children children1 = new NavigationListBean.Children(window.context.getResources()
                        .getString(R.string.str_watch_num), "3");
                NavigationListBean.Children children2 = new NavigationListBean.Children(window.context.getResources()
                        .getString(R.string.str_compulsory), "5");
                NavigationListBean.Children children3 = new NavigationListBean.Children(window.context.getResources()
                        .getString(R.string.str_elective), "4");
                window.sortOptions.add(children2);
                window.sortOptions.add(children3);
                window.sortOptions.add(children);
                window.sortOptions.add(children1);
            }
            window.adapter.setChildren(window.sortOptions);
        }
        // A new listener replaces the previous one each time the popup is shown.
        popupWindow.showAsDropDown(navigationBar);
        popupWindow.listener = new NavigationListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the recycler and content layout exist when
        // the first load touches them.
        requestHelper = new ReferenceCounter();
        loadKnowledgeList();
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        switch (event.tag) {
            case "refreshcontent":
                // reset() comes first so the reload sends the reset count.
                if (autoRefresh) {
                    requestHelper.reset();
                    loadKnowledgeList();
                }
                break;
            case "recycle_scroll_enable":
                // The other two tags switch nested scrolling on the list; unknown tags are
                // ignored.
                recyclerView.setNestedScrollingEnabled(true);
                break;
            case "recycle_scroll_disable":
                recyclerView.setNestedScrollingEnabled(false);
                break;
        }
    }

    /**
     * 初始化数据
     */
    public final void loadKnowledgeList() {
        // Any running pull-refresh or load-more indicator is ended before a new load starts, and
        // the content layout is hidden.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        contentLayout.setVisibility(View.GONE);

        // Request type: 2 for EnterPrise_Course and weicard_add, 1 otherwise, so Public_Course and
        // a null courseType both send 1.
        int type = 1;
        if(CourseType.EnterPrise_Course.equals(courseType) || CourseType.weicard_add.equals(courseType)){
            type = 2;
        }else if (CourseType.Public_Course.equals(courseType)){
            type = 1;
        }
        // The callback is given an UpdateEvent tagged refreshcontentfinish and wrapped in a
        // forwarder passed to the request.
        KnowledgeListCallbackImpl presenter = new KnowledgeListCallbackImpl(this, new UpdateEvent("refreshcontentfinish"));
        KnowledgeListForwarder param = new KnowledgeListForwarder(presenter);
        Call call = com.bokecc.sdk.mobile.drm.a.getKnowledgeList$7275f27f("", 1, this.televisionId, this.isGlobal,this.sortType , type, requestHelper.getCount(), param);
        // The call is registered under getUniqueTag(), the same tag BaseFragment.onStop passes to
        // ApiCalls.cancelCalls.
        ApiCalls.trackCall(getUniqueTag(), call);
    }


    @Override
    public final void onKnowledgeSelected(KnowledgeListBean.KnowledgeBean knowledge) {
        presenter.onKnowledgeSelected(knowledge);
    }

    // 视频 上报
    @Override
    public final void onResult(String videoId) {
        // Reports a watch of videoId: the response flows through BaseResponseReportWatchCallback
        // to the forwarder and then the EmptyCallback, and the call is tracked like the list
        // loads.
        EmptyCallback presenter = new EmptyCallback(this);
        UpdateResultForwarder param = new UpdateResultForwarder(presenter);
        Call<BaseResponse> call = RetrofitUtils.createAPI(MainListApiService.class).reportWatch(videoId);
        call.enqueue(new BaseResponseReportWatchCallback(param));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; EventBus holds a reference to its subscribers, so
        // without this a destroyed fragment would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("homePage_newList_pageView");
        Analytics.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("homePage_newList_pageView");
        Analytics.onPause(getActivity());
    }


    /**
     * Chooses the request type in loadKnowledgeList and whether the sort tab is shown.
     */
    public enum CourseType {
        EnterPrise_Course, weicard_add, Public_Course
    }



    /**
     * Receives popup callbacks; fragment is the enclosing instance, and the tab views are read
     * from it directly.
     */
    final class NavigationListener implements unnamed.NavigationListener {
        private ContentFragment fragment;

        public NavigationListener() {
            this.fragment = ContentFragment.this;
        }

        @Override
        public final void onPageSelected(int tabType) {
            // Restores the tab's normal color and icon for the given tab type, undoing the
            // highlight set in onClick; skipped while detached.
            switch (tabType) {
                case 1:
                    if (fragment.getActivity() != null) {
                        firstTabText.setTextColor(fragment.getActivity().getResources().getColor(R.color.text));
                        firstTabIcon.setImageResource(R.drawable.composition);
                    }
                    break;
                case 2:
                    if (fragment.getActivity() != null) {
                        secondTabText.setTextColor(fragment.getActivity().getResources().getColor(R.color.text));
                        secondTabIcon.setImageResource(R.drawable.trinus);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onChildClick(NavigationListBean.Children child, int tabType) {
            // A category choice changes televisionId, drops the header and clears the adapter
            // before reloading, so old items do not stay on screen. A sort choice changes sortType
            // and reloads without clearing. requestHelper is reset before each reload.
            switch (tabType) {
                case 1:
                    firstTabText.setText(child.getName());
                    televisionId = child.getId();
                    requestHelper.reset();
                    recyclerView.removeHeaderView(headerView);
                    adapter.clearItems();
                    requestHelper.reset();
                    loadKnowledgeList();
                    break;
                case 2:
                    secondTabText.setText(child.getName());
                    sortType= child.getId();
                    requestHelper.reset();
                    loadKnowledgeList();
                    break;
                default:
                    break;
            }
            // The popup is dismissed after any choice, including an unknown tab type.
            popupWindow.dismiss();
        }
    }
}
