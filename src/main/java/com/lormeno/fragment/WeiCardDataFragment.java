/*
 * Shows a paged, pull-to-refresh list of classrooms for one channel, with a channel filter and a
 * sort selector that both open one shared popup below the condition bar. The channel id comes from
 * the TYPE argument and is replaced when the user picks a channel; each pick resets paging to page
 * one, clears the adapter and reloads. Paging state lives in a Page object: refresh sets the first
 * page, load-more advances it, and empty or failed responses roll it back. Tapping an item's add
 * button forwards that classroom to the listener given through setListener.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;
import com.lormeno.adapter.HomeListAdapter;
import com.lormeno.bean.ChanelBean;
import com.lormeno.bean.ChanelData;
import com.lormeno.bean.MainListBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.ChooseListener;
import com.lormeno.interf.HomeListItemClickListener;
import com.lormeno.interf.OnWeiCardDataSelectListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.CurriculumSort;
import com.lormeno.utils.Page;
import unnamed.ToastUtils;
import com.lormeno.view.animloading.SpinKitView;
import com.lormeno.view.popupwindow.SortPopupWindow;
import unnamed.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeiCardDataFragment extends BaseFragment implements View.OnClickListener, Constants, HomeListItemClickListener{
    private SpinKitView mSpinKitView;
    private XRecyclerView mRecyclerView;
    private View mView;
    private LinearLayout mLayoutEmpty;
    /**
     * Child channels of the current type, cached after the first non-empty fetch so later filter
     * taps open the popup without a request.
     */
    private List<ChanelBean> beanList;
    private HomeListAdapter homeListAdapter;
    private CurriculumSort mCurriculumSort;
    private LinearLayout mlayout;

    /**
     * Created in onActivityCreated, so getAllListData must not run before that; refresh, load-more
     * and filter picks all move this one object.
     */
    private Page page;
    /**
     * Sent as channelId for the list and as parentId for the channel lookup; it starts from the
     * TYPE argument and is later replaced by the picked channelId or by the label 全部.
     */
    private String type;

    private SortPopupWindow mPW;

    private LinearLayout mLayoutChoose;
    private TextView mTextChoose;
    private ImageView mIvChoose;
    private LinearLayout mLayoutSort;
    private TextView mTextSort;
    private ImageView mIvSort;
    private List<ChanelBean> screenList = new ArrayList<>();
    private OnWeiCardDataSelectListener mListener;//回调

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_content,container,false);
        mLayoutEmpty = (LinearLayout) mView.findViewById(R.id.layout_none_empty);
        mSpinKitView = (SpinKitView) mView.findViewById(R.id.fragmentcontent_spinkitview_loading);

        //条件
        mlayout = (LinearLayout) mView.findViewById(R.id.fragmenthome_layout);
        mLayoutChoose = (LinearLayout) mView.findViewById(R.id.fragmenthome_layout_choose);
        mTextChoose = (TextView) mView.findViewById(R.id.fragmenthome_text_choose);
        mIvChoose = (ImageView) mView.findViewById(R.id.fragmenthome_iv_choose);
        mLayoutSort = (LinearLayout) mView.findViewById(R.id.fragmenthome_layout_sort);
        mTextSort = (TextView) mView.findViewById(R.id.fragmenthome_text_sort);
        mIvSort = (ImageView) mView.findViewById(R.id.fragmenthome_iv_sort);

        mLayoutChoose.setOnClickListener(this);
        mLayoutSort.setOnClickListener(this);

        // getArguments() must be non-null and carry TYPE, because it is read here without a check.
        type = getArguments().getString("TYPE");
        initView();

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCurriculumSort = new CurriculumSort();
        page = new Page();
        //页面显示就加载列表数据
        getAllListData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        mRecyclerView = (XRecyclerView) mView.findViewById(R.id.fragmentcontent_recycleview_content);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Draws a divider of size 2 in the recycler background colour between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                2,
                getResources().getColor(R.color.color_recycleview_bg)));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        homeListAdapter = new HomeListAdapter(getActivity());
        homeListAdapter.setListener(this);
        homeListAdapter.setAdapterType(1);
        mRecyclerView.setAdapter(homeListAdapter);

        // Both callbacks wait 1000 ms before requesting; the spinners they start are stopped by
        // refreshComplete and loadMoreComplete in getAllListData's callback.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                //1000毫秒后执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //page设置当前页为第一页
                        page.setFirstPage();
                        getAllListData();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {

                //1000毫秒后执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, so an empty or failed response has
                        // to undo it, which getAllListData does with rollBackPage.
                        page.nextPage();
                        getAllListData();

                    }
                }, 1000);
            }
        });
    }


    /**
     * 筛选
     */
    public void showPopupWindow(int tag, List<ChanelBean> beanList) {

        // The popup is built once and reused: tag 1 shows the given channel list, and tag 2 is
        // shown with a null list for sorting.
        if (mPW == null) {
            mPW = new SortPopupWindow(getActivity());
        }

        //最大化popupwindow
        mPW.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPW.setAnimationStyle(R.anim.anim_push_popwindow_out);
        mPW.setTAG(tag);
        mPW.setBeanList(beanList);

        // The popup opens below the condition bar, and each call sets a fresh MyChooseListener in
        // place of the previous one.
        mPW.showAsDropDown(mlayout);
        mPW.setmChooseListener(new MyChooseListener());//单个itemview的点击

    }

    @Override
    public void onClick(View v) {
        // Highlights the tapped header and swaps its arrow; MyChooseListener.onCloseClick restores
        // both for the same tag.
        if (v == mLayoutChoose){//频道
            mTextChoose.setTextColor(getActivity().getResources().getColor(R.color.color_otheritem_text));
            mIvChoose.setImageResource(R.mipmap.icon_down_arrow_up);
            //如果频道列表数据不为空，直接显示
            if (beanList != null && beanList.size() > 0){
                showPopupWindow(1, beanList);
            }else {

                // With no cached channels, the popup opens only after the lookup returns a
                // non-empty list.
                getChildChannelByParentId(1);

            }

        }else if (v == mLayoutSort){//排序
            mTextSort.setTextColor(getActivity().getResources().getColor(R.color.color_otheritem_text));
            mIvSort.setImageResource(R.mipmap.icon_sort_press);
            showPopupWindow(2, null);
        }
    }

    @Override
    public void onBtnAddClick(int position, MainListBean.ClassRoom classRoom) {
        // mListener is used without a null check, so setListener must be called before any add
        // button can be tapped.
        mListener.onDataSelect(classRoom);
    }

    @Override
    public void onItemClick(MainListBean.ClassRoom classRoom) {

    }

    //获取二级子频道接口，用于频道筛选显示
    public void getChildChannelByParentId(final int TAG) {
        // The parent is the current type, and the TAG given here is passed unchanged to
        // showPopupWindow.
        HashMap<String, Object> map = new HashMap<>();
        Log.d("wh","type=="+type);
        map.put("parentId", type);
        XutilsHelp.getDateByNet(getActivity(), "http://m.elearn-portal.example/web-elearning-client/app/indexController/getChildChannelByParentId", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        // Only a non-empty d list is cached and shown; an empty or missing list
                        // leaves beanList as it was and shows a no-data toast.
                        ChanelData cb = new Gson().fromJson(value,ChanelData.class);
                        // 对JSON数据进行解析
                        if (cb != null && cb.d != null && cb.d.size() > 0) {
                            beanList = cb.d;
                            showPopupWindow(TAG,beanList);

                        }else {
                            ToastUtils.showTextToast(getActivity(),"暂无数据");
                        }

                        Log.d("wh", "二级频道接口：value==" + value);
                        break;
                }
            }
        });
    }

    /**
     * Requests one page for the current channel, with the page number and page size taken from
     * Page as strings.
     */
    public void getAllListData() {
        Log.d("wh","page.getCurrentPageForString() ==="+page.getCurrentPageForString());
        HashMap<String, Object> map = new HashMap<>();
        Log.d("wh","type==="+type);
        map.put("channelId", type);
        map.put("page", page.getCurrentPageForString());
        map.put("pageSize", page.getPerPageForStr());
        XutilsHelp.getDateByNet(getActivity(), "http://m.elearn-portal.example/web-elearning-client/app/personalDetails/getClassroomList", map, false,new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // These calls run for every callback, START included, so the pull and load-more
                // spinners and the loading view stop before the outcome is known.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mSpinKitView.setVisibility(View.GONE);//每次刷新都设置为gone，隐藏
                switch (taskResult) {
                    case FINISH:
                        MainListBean mb = new GsonBuilder().serializeNulls().create().fromJson(value, MainListBean.class);
                        if (mb.d != null && mb.d.courseList != null && mb.d.courseList.size() > 0) {
                            // The rows are passed together with page.isFirstPage(), the only thing
                            // telling the adapter whether this response begins a new list.
                            homeListAdapter.setCourseList(mb.d.courseList,page.isFirstPage());

                        } else {

                            if (TextUtils.isEmpty(mb.c) && "0".equals(mb.c)){
                                homeListAdapter.clearCourseList();
                            }

                            // An empty response on page one shows the empty layout; on later pages
                            // it only shows a toast, so rows already loaded stay visible.
                            if (page.isFirstPage()) {
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showTextToast(getActivity(), "数据暂无");
                            }
                            //处理请求失败或返回数据为空的页数-1
                            page.rollBackPage();
                        }
                        break;
                    case START://请求开始
                        mLayoutEmpty.setVisibility(View.GONE);//请求数据初始化隐藏，其他时候做隐藏和显示的操作
                        break;
                    // Any result other than FINISH or START rolls the page back, as the empty case
                    // does.
                    default:
                        //处理请求失败或返回数据为空的页数-1
                        page.rollBackPage();
                        Log.d("wh","taskResult ==="+taskResult);
                        break;
                }
            }
        });
    }

    /**
     * Reloads the list from page one when clicked.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //page设置当前页为第一页
            page.setFirstPage();
            getAllListData();

        }
    }

    //对话框按钮点击事件
    class MyChooseListener implements ChooseListener {

        /**
         * Tag 1 changes the channel and reloads from page one, showing the loading view and
         * clearing the old rows first; tag 2 only changes the sort held by the adapter and sends
         * no request. Both close the popup.
         */
        @Override
        public void onChooseClick(ChanelBean cc, String value,int Tag) {
            switch (Tag){
                case 1://筛选条件，选中后列表重新刷新
                    // For 全部, the label itself becomes type and is sent as channelId on the next
                    // request; cc is not read in this branch.
                    if ("全部".equals(value)){//选择全部频道
                        mTextChoose.setText(value);
                        type = value;
                    }else {
                        mTextChoose.setText(cc.channelName);
                        type = cc.channelId;

                    }


                    page.setFirstPage();
                    mSpinKitView.setVisibility(View.VISIBLE);
                    homeListAdapter.clearCourseList();
                    getAllListData();
                    break;
                case 2:
                    mTextSort.setText(cc.channelName);
                    // The same CurriculumSort instance is updated and handed to the adapter on
                    // every sort pick.
                    mCurriculumSort.setType(cc.sortTag);
                    homeListAdapter.setCurriculumSort(mCurriculumSort);
                    break;
            }


            mPW.dismiss();
        }

        /**
         * Restores the idle colour and arrow of whichever header opened the popup, matching what
         * onClick changed.
         */
        @Override
        public void onCloseClick(int Tag) {
            switch (Tag){
                case 1:
                    mTextChoose.setTextColor(getActivity().getResources().getColor(R.color.color_general_black));
                    mIvChoose.setImageResource(R.mipmap.icon_down_arrow);
                    break;
                case 2:
                    mTextSort.setTextColor(getActivity().getResources().getColor(R.color.color_general_black));
                    mIvSort.setImageResource(R.mipmap.icon_sort);
                    break;
            }

        }
    }

    /**
     * 设置选择回调
     */
    public void setListener(OnWeiCardDataSelectListener listener) {
        this.mListener = listener;
    }
}
