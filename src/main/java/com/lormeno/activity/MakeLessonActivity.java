/*
 * Shows a lesson made of image-and-audio pages, with a pager and a horizontal strip kept on the
 * same page, a detail request at startup, and a like toggle that posts the new state and adjusts
 * the shown count. init wires the views, adapters and listeners before getClassroomDetial runs, so
 * its callback can give both adapters the same photoList. currentPosition is shared by the page
 * listener and both adapter listeners, and each path updates the other widget's selection and play
 * state. mlb holds the last parsed detail, and the like button does nothing until it is loaded.
 * Leaving by the back button or the back key stops all playback on the strip adapter first.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.R;
import com.lormeno.adapter.PublishPagerAdapter;
import com.lormeno.adapter.PublishPlayAdapter;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.bean.MakeLessonBean;
import com.lormeno.bean.MakeLessonContent;
import com.lormeno.bean.MakeLessonData;
import com.lormeno.bean.ResultBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.PublishAdapterListener;
import com.lormeno.interf.PublishPagerListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.view.customview.GeometricViewPager;
import unnamed.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微课播放页面
 */
public class MakeLessonActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mIvbtnBack;
    private GeometricViewPager mViewPager;
    private RecyclerView mRecyclerView;
    private TextView mTextLike;
    private LinearLayout mLayoutTitle, mLayoutLike;
    private ImageView mIvbtnArrwow, mImgLike;
    private TextView mTextTitle, mTextPlublisher, mTextTime, mTextAbstract;
    /**
     * Index of the selected page, written by the pager listener and both adapter listeners so the
     * pager and the strip agree.
     */
    private int currentPosition = 0;
    private PublishPagerAdapter mPagerAdapter;
    private PublishPlayAdapter mPlayAdapter;
    /**
     * True while the abstract is shown in full; toggled by tapping the title row.
     */
    public boolean expend = false;
    /**
     * Built by initDate from the fetched content and then given to both adapters; null until a
     * detail with non-empty content arrives.
     */
    private ArrayList<ImageAudioBean> photoList;
    /**
     * Last parsed detail response; the like handler reads d.praiseStatus from it and writes the
     * new status back on success.
     */
    MakeLessonBean mlb;
    private String mId,praiseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_makelesson;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void init() {
        mIvbtnBack = (ImageButton) findViewById(R.id.activity_makelesson_ivbtn_back);
        mViewPager = (GeometricViewPager) findViewById(R.id.activity_makelesson_viewpager);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_makelesson_recycler);
        mTextLike = (TextView) findViewById(R.id.activity_makelesson_btn_like);
        mLayoutTitle = (LinearLayout) findViewById(R.id.activity_makelesson_layout_title);
        mLayoutLike = (LinearLayout) findViewById(R.id.activity_makelesson_layout_like);
        mImgLike = (ImageView) findViewById(R.id.activity_makelesson_img_like);
        mTextTitle = (TextView) findViewById(R.id.activity_makelesson_text_title);
        mIvbtnArrwow = (ImageView) findViewById(R.id.activity_makelesson_ivbtn_title);
        mTextPlublisher = (TextView) findViewById(R.id.activity_makelesson_text_publisher);
        mTextTime = (TextView) findViewById(R.id.activity_makelesson_text_time);
        mTextAbstract = (TextView) findViewById(R.id.activity_makelesson_text_abstract);
        mIvbtnBack.setOnClickListener(this);
        mLayoutTitle.setOnClickListener(this);
        mLayoutLike.setOnClickListener(this);
        // Both extras must be read before getClassroomDetial below, which sends mId as
        // classroomId; the praise count only seeds the like label.
        mId = getIntent().getStringExtra("ID");
        praiseCount = getIntent().getStringExtra("PRAISECOUNT");
        mTextLike.setText(setValueForZero(praiseCount));
        mPagerAdapter = new PublishPagerAdapter(this);
        mPagerAdapter.setTag(1);
        mPlayAdapter = new PublishPlayAdapter(this);
        mPlayAdapter.setTag(1);
        // The pager, the strip and both adapters report to the three inner listeners below, which
        // keep currentPosition and both adapters in step.
        mViewPager.addOnPageChangeListener(new PageListener());
        mPlayAdapter.setmPublishAdapterListener(new MyPublishAdapterListener());
        mPagerAdapter.setmPublishPagerListener(new MyPublishPagerListener());
        mViewPager.setAdapter(mPagerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPlayAdapter);
        mRecyclerView.setHasFixedSize(false);
        // The request goes out last, after both adapters exist, because its callback pushes
        // photoList into them.
        getClassroomDetial();

    }

    @Override
    public void onClick(View v) {
        // Stops playback on every strip item before closing, the same as the back-key path in
        // onKeyDown.
        if (v == mIvbtnBack) {
            mPlayAdapter.setStartALL(false);
            finish();
        } else if (v == mLayoutTitle) {
            // Collapsed shows two lines of the abstract; expanded allows up to 100 lines and flips
            // the arrow icon.
            if (expend) {
                mIvbtnArrwow.setImageResource(R.mipmap.icon_videoplay_arrow_down);
                mTextAbstract.setMaxLines(2);
                expend = false;
            } else {
                mIvbtnArrwow.setImageResource(R.mipmap.icon_videoplay_arrow_up);
                mTextAbstract.setMaxLines(100);
                expend = true;
            }
        } else if(v==mLayoutLike){
            // Only a logged-in user can like; anyone else is sent to the login screen and nothing
            // is posted.
            if (UserStore.Holder2.getInstance().isLoggedIn()) {
                // 已登录
                if (mlb == null || mlb.d == null) {
                    return;
                }
                // Stays disabled until the praise callback re-enables it, which blocks a second
                // request while one is in flight.
                mLayoutLike.setClickable(false);
                // The request asks for the opposite of the current status: "N" sends "Y", and any
                // other value sends "N".
                if(mlb.d.praiseStatus.equals("N")){
                    praise("Y");
                }else{
                    praise("N");
                }
            }else{
                // 去登录
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Page 0 is selected without starting playback; any other page selects and starts it.
            // For example, swiping to page 2 calls setStart(true), marks position 2 as playing in
            // the pager adapter, then rebinds and scrolls the strip to item 2.
            if (position == 0) {
                mPlayAdapter.setStart(false);
                mPagerAdapter.setmPosition(position, false);
            } else {
                mPlayAdapter.setStart(true);
                mPagerAdapter.setmPosition(position, true);
            }
            mPlayAdapter.setmPosition(currentPosition);
            mPlayAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(currentPosition);
        }
    }

    /**
     * Handles a tap on a strip item: gives the pager adapter the position and the play flag the
     * strip reported, sends photoList to it again, then moves both widgets there.
     */
    class MyPublishAdapterListener implements PublishAdapterListener {

        @Override
        public void onclickChoose(int position, boolean isStart) {
            currentPosition = position;
            mPagerAdapter.setmPosition(position, isStart);
            mPagerAdapter.setPhotoList(photoList);
            // If the position differs from the current page, this also triggers
            // PageListener.onPageSelected, whose page-0 rule then resets the play state of both
            // adapters.
            mViewPager.setCurrentItem(position);
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Mirrors the pager's play and stop actions onto the strip: the same position, a start flag of
     * true or false, then a full rebind.
     */
    class MyPublishPagerListener implements PublishPagerListener {


        @Override
        public void onclickPlay(int position, ImageAudioBean imageAudioBean) {
            currentPosition = position;
            mPlayAdapter.setStart(true);
            mPlayAdapter.setmPosition(currentPosition);
            mPlayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onclickStop(int position, ImageAudioBean imageAudioBean) {
            currentPosition = position;
            mPlayAdapter.setStart(false);
            mPlayAdapter.setmPosition(currentPosition);
            mPlayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces photoList with one ImageAudioBean per content entry, in order, copying the image
     * path, audio path and voice length; an empty list gives an empty photoList.
     */
    public void initDate(List<MakeLessonContent> yunResults) {
        photoList = new ArrayList<ImageAudioBean>();
        for (int i = 0; i < yunResults.size(); i++) {
            MakeLessonContent yunResult = yunResults.get(i);
            ImageAudioBean imageAudio = new ImageAudioBean(yunResult.ImgPath, yunResult.AudioPath, yunResult.voiceLength);
            photoList.add(imageAudio);
        }
    }

    /**
     * Sends classroomId and parses the JSON into mlb only on FINISH; other result types are
     * ignored and mlb keeps its previous value.
     */
    public void getClassroomDetial() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("classroomId", mId);
        XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/indexController/getClassroomDetial", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String string, TaskResult type) {
                switch (type) {
                    case FINISH:
                        Log.d("wh","微课播放页="+string);
                        Gson gson = new Gson();
                        mlb = gson.fromJson(string, MakeLessonBean.class);
                        Log.d("wh","BEAN=="+mlb);
                        // Code "0" means success; any other code, an empty code or a missing d
                        // leaves the screen unchanged.
                        if (mlb != null && !TextUtils.isEmpty(mlb.c)) {
                            if ("0".equals(mlb.c)) {
                                if (mlb.d != null) {
                                    MakeLessonData result = mlb.d;
                                    // Content is pushed only when non-empty, because
                                    // photoList.get(0) becomes the strip's first bean; with no
                                    // content both adapters keep what they had.
                                    if (result.content != null && result.content.size() > 0) {
                                        initDate(result.content);
                                        mPagerAdapter.setPhotoList(photoList);
                                        mPlayAdapter.setPhotoList(photoList);
                                        mPlayAdapter.setmIBean(photoList.get(0));
                                    }
                                    // The text fields are filled even when there is no content.
                                    setValueForNuLL(mTextTitle, result.name);
                                    setValueForNuLL(mTextTime, result.creatDate);
                                    setValueForNuLL(mTextPlublisher, result.publisher);
                                    setValueForNuLL(mTextAbstract, result.description);
                                    // Red icon for "Y", plain icon for any other status.
                                    if(mlb.d.praiseStatus.equals("Y")){
                                        mImgLike.setImageResource(R.mipmap.icon_item_paraise_red);
                                    }else{
                                        mImgLike.setImageResource(R.mipmap.icon_item_praise);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends the requested status ("Y" to like, "N" to unlike) for mId; the callback runs for every
     * result type and re-enables the like row first, so the user can tap again after a failed
     * request.
     */
    public void praise(final String isPraise) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("classroomId",mId);
        map.put("pariseStatus",isPraise);//Y点赞,N不点赞
        XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/indexController/parise", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String string, TaskResult type) {
                mLayoutLike.setClickable(true);
                switch (type) {
                    case FINISH:
                        Gson gson = new Gson();
                        ResultBean resultbean = gson.fromJson(string, ResultBean.class);
                        if (resultbean != null && !TextUtils.isEmpty(resultbean.c)) {
                            if ("0".equals(resultbean.c)) {
                                // On success the local status becomes the sent value, so the next
                                // tap asks for the opposite.
                                mlb.d.praiseStatus = isPraise;
                                String zan = mTextLike.getText().toString();
                                if(isPraise.equals("Y")){
                                    mImgLike.setImageResource(R.mipmap.icon_item_paraise_red);
                                }else{
                                    mImgLike.setImageResource(R.mipmap.icon_item_praise);
                                }
                                // When the label reads 赞 it is set to "1" whatever the direction;
                                // otherwise the text is parsed as a number and moved by one, e.g.
                                // "5" becomes "6" for "Y" and "4" for "N".
                                if (zan.equals("赞")) {
                                    mTextLike.setText("1");
                                } else {
                                    if (isPraise.equals("Y")) {
                                        int num = Integer.valueOf(zan);
                                        num = num + 1;
                                        mTextLike.setText("" + num);
                                    } else if(isPraise.equals("N")){
                                        int num = Integer.valueOf(zan);
                                        num = num - 1;
                                        mTextLike.setText("" + num);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });

    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key acts like the back button: it stops all strip playback, finishes, and consumes
        // the event so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPlayAdapter.setStartALL(false);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("wh","sasasasa");
    }
}
