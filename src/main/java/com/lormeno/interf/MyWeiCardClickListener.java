/*
 * Card callbacks: share a card's QR code, open options for a card at a position, or open one card
 * together with a WeiCardBean.Data value.
 */
package com.lormeno.interf;

import com.lormeno.bean.WeiCardBean;

public interface MyWeiCardClickListener {
    void onShareQR(WeiCardBean.WeiCard weiCard);
    void onOption(WeiCardBean.WeiCard weiCard, int position);

    void onThisItem(WeiCardBean.Data mine, WeiCardBean.WeiCard card);
}
