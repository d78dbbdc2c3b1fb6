/*
 * Caches the sub-views of one card row in public fields, so that an adapter can bind a card
 * without searching the view tree each time.
 */
package com.lormeno.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.DrawableCenterButton;

public class WeiCardListHolder extends RecyclerView.ViewHolder {

    public LinearLayout mItem;
    public ImageView mIvBg;
    public TextView mTvTitle;
    public CircularImage mIvHead;
    public TextView mTvName;
    public TextView mTvPosition;
    public TextView mTvCompany;
    public TextView mTvLook;
    public DrawableCenterButton mBtnQRCode;
    public DrawableCenterButton mBtnOption;

    /**
     * Every field is resolved once here from itemView by R.id. Each cast must match the view type
     * declared in the row layout, or a ClassCastException is thrown. An id that the layout lacks
     * leaves its field null.
     */
    public WeiCardListHolder(View itemView) {
        super(itemView);
        mItem = (LinearLayout) itemView.findViewById(R.id.itemweicard_item);
        mIvBg = (ImageView) itemView.findViewById(R.id.itemweicardlist_iv_bg);
        mTvTitle = (TextView) itemView.findViewById(R.id.itemweicardlist_tv_title);
        mIvHead = (CircularImage) itemView.findViewById(R.id.itemweicardlist_iv_head);
        mTvName = (TextView) itemView.findViewById(R.id.itemweicardlist_tv_name);
        mTvPosition = (TextView) itemView.findViewById(R.id.itemweicardlist_tv_position);
        mTvCompany = (TextView) itemView.findViewById(R.id.itemweicardlist_tv_company);
        mTvLook = (TextView) itemView.findViewById(R.id.itemweicardlist_tv_looknum);
        // Both buttons are cast to DrawableCenterButton, so the layout must declare that custom
        // type for these two ids.
        mBtnQRCode = (DrawableCenterButton) itemView.findViewById(R.id.itemweicardlist_btn_qr_code);
        mBtnOption = (DrawableCenterButton) itemView.findViewById(R.id.itemweicardlist_btn_option);
    }
}
