/*
 * Drives a download list whose rows can be swiped sideways to reveal an action area. When rows are
 * bound, the Tag string chooses between a finished-files look ("LOCAL") and an in-progress look
 * ("LOADING"). The row count is fixed at eight. When attached, the adapter registers a
 * RecyclerSlideListener and acts as its callback: it answers which row is under a point, which
 * holder that row has and how far it may slide.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.interf.RecyclerSlideListener;
import com.lormeno.utils.Constants;

public class DownLoadAdapter extends RecyclerView.Adapter<DownLoadAdapter.DownLoadHolder> implements RecyclerSlideListener.Callback, Constants {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    /**
     * Read on every bind, so setTag should be called before the list is shown or be followed by a
     * refresh. Any other value leaves the progress and speed views as they were inflated.
     */
    private String Tag;

    public void setTag(String tag) {
        this.Tag = tag;
    }

    public DownLoadAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public DownLoadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_downloadlocal_adapter, parent, false);
        DownLoadHolder holder = new DownLoadHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DownLoadHolder holder, int position) {
        if ("LOCAL".equals(Tag)) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTextSpeed.setVisibility(View.GONE);
            // In LOCAL mode only the row at position 0 has its new-file marker made visible.
            if (position == 0)
                holder.mTextNew.setVisibility(View.VISIBLE);
        } else if ("LOADING".equals(Tag)) {
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.mTextSpeed.setVisibility(View.VISIBLE);
            holder.mTextSpeed.setText("0kb/s");
        }
        holder.mTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The RecyclerView is stored because getChildViewHolder and findTargetView use it, so both
        // work only after this attachment.
        mRecyclerView = recyclerView;
        mRecyclerView.addOnItemTouchListener(new RecyclerSlideListener(mRecyclerView.getContext(), this));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide distance is the declared layout width of the second child when the row root is
        // a LinearLayout with exactly two children, e.g. an action area declared 120px wide gives
        // 120. Any other row layout gives 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (viewGroup.getChildCount() == 2) {
                return viewGroup.getChildAt(1).getLayoutParams().width;
            }

        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the child whose bounds contain the point, given in the RecyclerView's
        // coordinates, or null if no child does.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    class DownLoadHolder extends RecyclerView.ViewHolder {

        private TextView mTextTitle, mTextNew, mTextInfo, mTextSpeed, mTextCanle, mTextDelete;
        private ImageView mImgType;
        private ProgressBar mProgressBar;

        public DownLoadHolder(View v) {
            super(v);

            mTextTitle = (TextView) v.findViewById(R.id.item_downloadlcal_txt_title);
            mTextNew = (TextView) v.findViewById(R.id.item_downloadlcal_txt_newfile);
            mImgType = (ImageView) v.findViewById(R.id.item_downloadlcal_img_type);
            mProgressBar = (ProgressBar) v.findViewById(R.id.item_downloadlcal_progressbar);
            mTextInfo = (TextView) v.findViewById(R.id.item_downloadlcal_text_info);
            mTextSpeed = (TextView) v.findViewById(R.id.item_downloadlcal_text_speed);
            mTextCanle = (TextView) v.findViewById(R.id.item_downloadlcal_text_cancle);
            mTextDelete = (TextView) v.findViewById(R.id.item_downloadlcal_text_delete);
        }
    }
}
