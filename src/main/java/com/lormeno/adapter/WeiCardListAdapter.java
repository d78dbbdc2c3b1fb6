/*
 * Shows a list of cards in a RecyclerView, one row per WeiCardBean.WeiCard, where each row also
 * shows the shared Data record and the signed-in user's avatar and title from UserStore. Callers
 * fill the list through setData, which replaces or appends cards and then refreshes the view.
 * onBindViewHolder reads the card at each position and connects the row, QR button and option
 * button to MyWeiCardClickListener callbacks. The card list is created by the first accepted
 * setData call, so getItemCount reports zero until then.
 */
package com.lormeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.holder.WeiCardListHolder;
import com.lormeno.interf.MyWeiCardClickListener;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.utils.GlideLoader;
import unnamed.UserStore;

import java.util.ArrayList;
import java.util.List;

public class WeiCardListAdapter extends RecyclerView.Adapter<WeiCardListHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private MyWeiCardClickListener mListener;

    /**
     * Shared record for all rows: it supplies the person and tenant names on every row and is
     * passed back with each row click, and it is replaced on each accepted setData call.
     */
    private WeiCardBean.Data data;
    /**
     * Backing list, null until the first setData with non-null arguments; getItemCount treats null
     * as empty.
     */
    private List<WeiCardBean.WeiCard> weiCardList;

    public WeiCardListAdapter(Context context, MyWeiCardClickListener listener) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    @Override
    public WeiCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_weicard_list, parent, false);
        WeiCardListHolder holder = new WeiCardListHolder(view);
        return holder;
    }

    /**
     * Empties the list and refreshes only when there are rows; data keeps its last value.
     */
    public void clearCourseList() {
        if (weiCardList != null && weiCardList.size() > 0) {
            weiCardList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(WeiCardListHolder holder, int position) {

        final WeiCardBean.WeiCard weiCard = weiCardList.get(position);
        // Index captured at bind time for the option callback; notifyDataSetChanged after a
        // deleteItem rebinds the rows, so each row captures its new index.
        final int p = position;

        GlideLoader.loadImg(mContext, weiCard.urlImage, holder.mIvBg, R.drawable.icon_weicard_bg);

        setValue(holder.mTvTitle, weiCard.name);

        // Avatar and title come from the current user rather than from the card, so every row
        // shows the same person.
        UserInfoBean.Data userBean = UserStore.Holder2.getInstance().getUserInfo().getData();
        GlideLoader.loadHeadImg(mContext, userBean.getAvatar(), holder.mIvHead);

        setValue(holder.mTvName, data.personName);
        setValue(holder.mTvPosition, userBean.getTitle());
        setValue(holder.mTvCompany, data.tenantName);

        setValue(holder.mTvLook, "0");//todo 浏览量未添加

        if (weiCard.status.equals("N")) {
        } else if (weiCard.status.equals("N")) {
        }

        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onThisItem(data, weiCard);
            }
        });

        holder.mBtnQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShareQR(weiCard);
            }
        });

        holder.mBtnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOption(weiCard, p);
            }
        });

    }

    @Override
    public int getItemCount() {
        return weiCardList != null && weiCardList.size() > 0 ? weiCardList.size() : 0;
    }

    /**
     * Ignored entirely if either argument is null. With clear true the old cards are dropped
     * first; otherwise list is appended, e.g. 10 cards plus a page of 5 gives 15 rows. On the very
     * first call clear has no effect because the list is new.
     */
    public void setData(WeiCardBean.Data data, List<WeiCardBean.WeiCard> list, boolean clear) {
        if (list != null && data != null) {
            this.data = data;
            if (weiCardList == null) {
                weiCardList = new ArrayList<>();
            } else if (clear) {
                weiCardList.clear();
            }
            weiCardList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (weiCardList != null && weiCardList.size() > 0) {
            weiCardList.clear();
            notifyDataSetChanged();
        }
    }

    public WeiCardBean.WeiCard getItemObject(int position) {
        return weiCardList.get(position);
    }

    /**
     * Removes by index and refreshes the whole list; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        weiCardList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Null or empty values become empty text and others are trimmed, so " Sales " is shown as
     * "Sales".
     */
    public void setValue(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(value.trim());
        }
    }

}
