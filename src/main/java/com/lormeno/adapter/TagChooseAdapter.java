/*
 * Shows a list of channel names, one text row per channel. Tapping a row passes that channel, the
 * tag given to the constructor and the row position to the listener, so one listener can tell
 * apart several lists built with different tags.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.ChanelBean;
import com.lormeno.interf.TagChooseListener;

import java.util.ArrayList;
import java.util.List;

public class TagChooseAdapter extends RecyclerView.Adapter<TagChooseAdapter.TopHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private TagChooseListener mTagChooseListener;
    public List<ChanelBean> channelList;
    private int tag;
    public TagChooseAdapter(Activity mActivity,int tag) {
        this.mActivity = mActivity;
        this.tag = tag;
        mInflater = LayoutInflater.from( mActivity );
    }

    public void setmTagChooseListener(TagChooseListener mTagChooseListener) {
        this.mTagChooseListener = mTagChooseListener;
    }

    /**
     * The given list is copied into the adapter's own list and the list redrawn; null input is
     * ignored and the old data is kept.
     */
    public void setChannelList(List<ChanelBean> channelList) {
        if (channelList != null) {
            if (this.channelList == null) {
                this.channelList = new ArrayList<>();
            } else {
                this.channelList.clear();
            }
            this.channelList.addAll(channelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public TopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate( R.layout.item_tagchoose_category, parent, false );
        TopHolder holder = new TopHolder( view );
        return holder;
    }

    @Override
    public void onBindViewHolder(TopHolder holder, final int position) {
        String value = channelList.get(position).channelName;
        holder.mTextContent.setText(value);
        // The position is fixed when the row is bound; the listener must be set before a tap,
        // since it is called without a null check.
        holder.mTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagChooseListener.onlickTagChoose(channelList.get(position),tag,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing or empty list shows no rows.
        return channelList != null && channelList.size() > 0 ? channelList.size() : 0;
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        private TextView mTextContent;
        public TopHolder(View view) {
            super( view );
            mTextContent = (TextView) view.findViewById( R.id.tagchooseadapter_textview_context );
        }
    }
}
