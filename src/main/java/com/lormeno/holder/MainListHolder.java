/*
 * Holds references to the views of one main-list row, so that an adapter can bind row data to
 * them.
 */
package com.lormeno.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormeno.view.customview.CircularImage;

public class MainListHolder extends RecyclerView.ViewHolder {

    public TextView mTvAuthor;
    public CircularImage mIvHead;
    public TextView mTvTime;
    public TextView mTvLoadNum;
    public TextView mTvPraiseNum;
    public TextView mTvColectNum;
    public TextView mTvTitle;
    public TextView mTvType;
    public TextView mTvContent;
    public ImageView mIvVideo;
    public ImageView mIvVideoPlay;
    public RelativeLayout mRtVideo;
    public ImageButton mIvBtnload;
    public ImageButton mIvBtnPraise;
    public ImageButton mIvBtnColect;
    public RelativeLayout mRtLoad;
    public RelativeLayout mRtPraise;
    public RelativeLayout mRtColect;

    /**
     * Only hands the row view to RecyclerView.ViewHolder. None of the public fields is looked up
     * here, so each stays null until it is assigned outside this class.
     */
    public MainListHolder(View itemView) {
        super(itemView);
    }
}
