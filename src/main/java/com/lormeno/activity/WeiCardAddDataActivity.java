/*
 * Lets the user pick materials across channels and returns the picks to the calling screen. init
 * sets up a scrollable tab strip bound to a pager and then fetches the channel list. Each channel
 * becomes a WeiCardDataFragment that reports taps back through onDataSelect. The selections are
 * kept in the shared AppContext.tabList and tabIdList, which onDataSelect toggles, and selectList
 * is rebuilt as a copy of tabList after every toggle. The save button puts selectList into the
 * result Intent under "datalist" with RESULT_OK.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.ChanelBean;
import com.lormeno.bean.ChanelData;
import com.lormeno.bean.MainListBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.fragment.WeiCardDataFragment;
import com.lormeno.interf.OnWeiCardDataSelectListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.customview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/*
* 微名片中添加资料
* */
public class WeiCardAddDataActivity extends BaseActivity implements View.OnClickListener,OnWeiCardDataSelectListener {

    private TabLayout mTablayout;

    private CustomViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    /**
     * Holds the copy of AppContext.tabList that is returned on save. It starts empty, even when
     * tabList already holds entries, and stays empty until the first toggle.
     */
    private ArrayList<MainListBean.ClassRoom> selectList = null;


    @Override
    protected void init() {
        initTitle(R.mipmap.icon_iv_back_red, "选择资料位置", "保存");
        mViewPager = findViewById(R.id.activityweicardadddata_viewpager);
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mTablayout = findViewById(R.id.activityweicardadddata_tablayout);
        // Scrollable mode allows many channel tabs; setupWithViewPager takes the tab titles from
        // getPageTitle.
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.setupWithViewPager(mViewPager);

        selectList = new ArrayList<>();
        initEvent();
        getAllListData();

    }

    private void initEvent() {
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weicard_adddata;
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        }else if(v==mBtnRight){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            // ArrayList is Serializable, which lets putSerializable carry the list back to the
            // caller.
            bundle.putSerializable("datalist",selectList);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onDataSelect(MainListBean.ClassRoom classRoom) {
        // Toggles the item: an id already in tabIdList is deselected, and any other item is added
        // to both shared lists. For example, tapping item "a" twice leaves neither list holding
        // it.
        if (AppContext.tabIdList.contains(classRoom.id)) {
            AppContext.tabIdList.remove(classRoom.id);
            // Drops the tabList entries whose id matches the tapped item.
            for (int i=0;i<AppContext.tabList.size();i++){
                if (AppContext.tabList.get(i).id.equals(classRoom.id)){
                    AppContext.tabList.remove(i);
                }
            }
            // selectList becomes a fresh copy of tabList, so after any toggle it matches the
            // shared list.
            selectList.clear();
            selectList.addAll(AppContext.tabList);
        } else {
            AppContext.tabList.add(classRoom);
            AppContext.tabIdList.add(classRoom.id);
            selectList.clear();
            selectList.addAll(AppContext.tabList);
        }
    }


    //获取一级频道数据
    public void getAllListData() {
        // Sends no parameters. On FINISH, the parsed channel list feeds the pager adapter, and a
        // missing or empty list shows a toast instead.
        XutilsHelp.getDateByNet(WeiCardAddDataActivity.this, "http://m.learning-portal.example/web-elearning-client/app/personalDetails/getAllWeCardChannel", new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        Log.d("wh", "一级频道==" + value);
                        ChanelData cb = new Gson().fromJson(value, ChanelData.class);
                        if (cb != null && cb.d != null && cb.d.size() > 0) {
                            mAdapter.setDatas(cb.d);
                        } else {
                            ToastUtil.showToastCustom(WeiCardAddDataActivity.this, "暂无数据");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Creates one fragment per channel, each with this activity as its select listener.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<ChanelBean> Datas;

        public void setDatas(List<ChanelBean> datas) {
            this.Datas = datas;
            // Notifies through mAdapter, the single instance created in init, which is this same
            // adapter.
            mAdapter.notifyDataSetChanged();
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages until setDatas supplies a non-empty list.
            return (Datas != null && Datas.size() > 0) ? Datas.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the channel name as the tab title.
            return (Datas != null && Datas.size() > 0) ? Datas.get(position).channelName : "";
        }

        @Override
        public Fragment getItem(int position) {
            WeiCardDataFragment fragment = new WeiCardDataFragment();
            fragment.setListener(WeiCardAddDataActivity.this);
            Bundle bundle = new Bundle();
            // The channel id is passed under both "TYPE" and "flag".
            bundle.putString("TYPE", Datas.get(position).channelId);
            bundle.putString("flag", Datas.get(position).channelId);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * This empty override skips the superclass logic, so pages that leave the offscreen window
         * keep their fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
