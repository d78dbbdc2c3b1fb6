/*
 * Home screen that loads a channel list over the network and shows one tabbed page per channel,
 * each page a ContentFragment given that channel's id. onCreateView inflates the layout and wires
 * the pager, tabs and buttons, and getAllListData then fills the pager. Loading runs when the
 * activity is created, when the reload button is tapped, and when certain EventBus messages
 * arrive. The network callback switches between the content area and the reload button, and after
 * a successful load it broadcasts a delayed refresh message.
 */
package com.lormeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.LoginActivity;
import com.lormeno.activity.TagChooseActivity;
import com.lormeno.bean.ChanelBean;
import com.lormeno.bean.ChanelData;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.customview.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView finds every child widget in it, so it must be
     * set first.
     */
    private View view;
    private TabLayout mTablayout;
    private CustomViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private LinearLayout mLayoutContent;
    private ImageButton mImgBtnReload;
    private ImageButton mIvBtnAddTag;

    /**
     * getAllListData uses the widgets found here; its first call is in onActivityCreated, which
     * runs after this method.
     */
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the fragment receives events for its whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // All five listed messages reload the channel list, and any other message is ignored. A
        // null message makes the string switch throw NullPointerException.
        switch (event.getMessage()) {
            case "login":
                getAllListData();
                break;
            case "loginout":
                getAllListData();
                break;
            case "make":
                getAllListData();
                break;
            case "me":
                getAllListData();
                break;
            case "choosetag":
                getAllListData();
                break;
        }
    }

    private void initView() {
        mViewPager = (CustomViewPager) view.findViewById(R.id.fragmenthome_viewpager_content);
        mLayoutContent = (LinearLayout) view.findViewById(R.id.fragment_home_layout_content);
        mImgBtnReload = (ImageButton) view.findViewById(R.id.fragment_home_imgbtn_reloaddata);
        mImgBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button is hidden at once so it can't be tapped twice; the START
                // callback then hides the content area too.
                mImgBtnReload.setVisibility(View.GONE);
                getAllListData();
            }
        });
        // This first adapter has no data, so getCount is 0 and no tabs show until a load succeeds.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mTablayout = (TabLayout) view.findViewById(R.id.fragmenthome_tablayout_indiator);
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs take their text from getPageTitle; scrollable mode lets a long channel list
        // overflow sideways.
        mTablayout.setupWithViewPager(mViewPager);
        mIvBtnAddTag = (ImageButton) view.findViewById(R.id.fragmentcontent_ivbtn_addtag);
        mIvBtnAddTag.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the channel list for this fragment.
        getAllListData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // The view is matched by reference because this listener serves only the add-tag button.
        if (v == mIvBtnAddTag) {
            // Logged-in users open tag choosing with request code 1000. Others go to login with
            // flag "choosetag", the same text as the event message that reloads this list.
            if (AppContext.getInstance().isLogin()) {
                Intent intent = new Intent(getActivity(), TagChooseActivity.class);
                startActivityForResult(intent, 1000);
            } else {
                Intent intent = new Intent();
                intent.putExtra("flag", "choosetag");
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Null until setDatas; each entry gives one page's title and channel id.
         */
        private List<ChanelBean> Datas;

        public void setDatas(List<ChanelBean> datas) {
            Datas = datas;
            // Notifies the outer mAdapter, not this instance, so it must be called on the adapter
            // currently stored in mAdapter, as getAllListData does.
            mAdapter.notifyDataSetChanged();
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 pages.
            return (Datas != null && Datas.size() > 0) ? Datas.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty title when there is no data; otherwise the channel name at that position.
            return (Datas != null && Datas.size() > 0) ? Datas.get(position).channelName : "";
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own ContentFragment, with the channel id passed as the "TYPE"
            // argument.
            ContentFragment fragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", Datas.get(position).channelId);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Pages are kept instead of being destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    public void getAllListData() {
        XutilsHelp.getDateByNet(getActivity(), "http://m.app-server.example/web-elearning-client/app/indexController/getAllChannels", new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // START hides both the content and the reload button. FINISH parses the body with
                // Gson. Any other result shows the reload button so the user can retry.
                switch (taskResult) {
                    case FINISH:
                        Log.d("wh", "一级频道==" + value);
                        ChanelData cb = new Gson().fromJson(value, ChanelData.class);
                        // For example, a reply whose d list is empty or missing hides the content,
                        // shows the reload button and shows a toast.
                        if (cb != null && cb.d != null && cb.d.size() > 0) {
                            mLayoutContent.setVisibility(View.VISIBLE);
                            mImgBtnReload.setVisibility(View.GONE);
                            // a new channel list gets new pages: the kept pages hold the old channel ids
                            mAdapter = new ViewPagerAdapter(getChildFragmentManager());
                            mViewPager.setAdapter(mAdapter);
                            mAdapter.setDatas(cb.d);
                            // Handler() binds to the looper of the thread running this callback.
                            // After 1500 ms it posts "refreshcontent", giving the new pages time
                            // to be created before the refresh message arrives.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MessageEvent event = new MessageEvent("refreshcontent");
                                    EventBus.getDefault().post(event);
                                }
                            },1500);
                        } else {
                            mLayoutContent.setVisibility(View.GONE);
                            mImgBtnReload.setVisibility(View.VISIBLE);
                            ToastUtil.showToastCustom(getActivity(), "暂无数据");
                        }
                        break;
                    case START:
                        mLayoutContent.setVisibility(View.GONE);
                        mImgBtnReload.setVisibility(View.GONE);
                        break;
                    default:
                        mLayoutContent.setVisibility(View.GONE);
                        mImgBtnReload.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }
}
