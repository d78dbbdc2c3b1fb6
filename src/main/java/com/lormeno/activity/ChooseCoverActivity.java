/*
 * Shows a two-column grid of cover pictures loaded from the server, previews the picked one above
 * the grid, and returns the pick to the caller. init builds the views and starts getCoverData.
 * When the response arrives, the first picture becomes the default choice. Later picks arrive from
 * the adapter through onCoverSelect. mUrlImg and mShowImagePath always hold the current choice,
 * and the right title button copies them into the result Intent.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.lormeno.R;
import com.lormeno.adapter.ChooseCoverAdapter;
import com.lormeno.bean.CoverBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.SelectCoverListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;

import java.util.HashMap;

public class ChooseCoverActivity extends BaseActivity implements View.OnClickListener,SelectCoverListener {

    private ImageView mIvCover; // 课程封面
    private TextView mTvTitle;
    private TextView mTvTime;
    private RecyclerView mRecyclerView;

    private ChooseCoverAdapter mAdapter;

    /**
     * mUrlImg is returned as "urlImg" and mShowImagePath as "showImagePath"; both stay null until
     * the list loads or the user picks, so confirming before that returns null extras.
     */
    private String mUrlImg, mShowImagePath;

    @Override
    protected void init()
    {
        initTitle(R.mipmap.icon_iv_back_red, "封面图素材库", "完成");
        mTvTitle = (TextView) findViewById(R.id.adapterhome_textview_title); // 课程名字
        mIvCover = (ImageView) findViewById(R.id.adapterhome_imageview_showhead); // 课程封面
        mTvTime = (TextView) findViewById(R.id.adapterhome_textview_time); // 时间
        mRecyclerView = (RecyclerView) findViewById(R.id.ecyclerviewr_cover);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvTime.setText("现在");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as the SelectCoverListener, so taps in the
        // grid come back through onCoverSelect.
        mAdapter = new ChooseCoverAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        // The grid stays empty until this single request finishes; nothing reloads it later.
        getCoverData(); // 获取封面图

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_choose_cover;
    }

    @Override
    public void onClick(View v) {
        // The back button finishes without setResult, so the caller receives RESULT_CANCELED and
        // no extras.
        if(v == mIvBtnLeft){
            finish();
        }else if(v == mBtnRight){
            Intent intent = new Intent();
            intent.putExtra("urlImg", mUrlImg);
            intent.putExtra("showImagePath", mShowImagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /** 获取封面图
     */
    private void getCoverData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only page 0 with a page size of 100 is requested, so at most that first page can appear
        // in the grid.
        map.put("page", "0");
        map.put("pageSize", "100");
        String url = "http://m.elearning-portal.example/web-elearning-client/app/createCourse/getCoverPicture";
        XutilsHelp.getDateByNet(ChooseCoverActivity.this, url, map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Only FINISH is handled; any other TaskResult leaves the grid empty and the
                // preview unchanged.
                switch (taskResult) {
                    case FINISH: {
                        Log.d("wh", "taskResult ===" + value);
                        CoverBean cb = new GsonBuilder().serializeNulls().create().fromJson(value, CoverBean.class);
                        if (cb.d != null) {
                            // A null or empty list skips everything below, so no default is chosen
                            // and both result fields stay null.
                            if (cb.d != null && cb.d.size() > 0){
                                GlideLoader.loadListImg(mContext, cb.d.get(0).showImagePath, mIvCover );
                                // Flagging the first item before setData lets the adapter draw it
                                // as selected. The two fields are set to match, so confirming
                                // without a tap returns this first picture.
                                cb.d.get(0).isSelect = true; //第一个默认是选中
                                mUrlImg = cb.d.get(0).urlImg;
                                mShowImagePath = cb.d.get(0).showImagePath; // 第一副图
                                mAdapter.setData(cb.d);
                            }
                        }
                        break;
                    }

                }
            }
        });
    }

    /** 选择封面的回调
     * @param urlImg
     * @param showImagePath
     */
    @Override
    public void onCoverSelect(String urlImg, String showImagePath) {
        this.mUrlImg = urlImg;
        this.mShowImagePath = showImagePath;
        GlideLoader.loadListImg(mContext, showImagePath, mIvCover );

    }
}
