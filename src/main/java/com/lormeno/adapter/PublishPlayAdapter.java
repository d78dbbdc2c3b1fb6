/*
 * Shows a row of images whose audio clips play one after another, with a progress bar on the
 * selected row. Each row holder owns its own player; mPosition is the selected row, and isStart
 * says whether it should be playing. When a clip ends, the callback moves to the next row and
 * refreshes, and the bind then starts that row's audio. playingHolder and playingPosition let a
 * rebind of the row that is already playing leave its audio running instead of restarting it. When
 * startALL is false, every bound row stops its player.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.interf.MyPlayerCallback;
import com.lormeno.interf.PublishAdapterListener;
import com.lormeno.utils.AudioRecord.Player2;
import com.lormeno.utils.GlideLoader;

import java.util.ArrayList;

public class PublishPlayAdapter extends RecyclerView.Adapter<PublishPlayAdapter.PublishHolder> {

    private Activity mActivity;
    private LayoutInflater mInflater;
    public ArrayList<ImageAudioBean> photoList;
    private PublishAdapterListener mPublishAdapterListener;
    private boolean isStart = false;
    /**
     * When false, binding stops each row's player and sets no click handler.
     */
    private boolean startALL=true;//默认开始
    private int mPosition = 0;
    private int tag = 0;
    public Player2 player;
    /**
     * Holder and position of the clip that is playing, so a rebind of that same holder at the same
     * position does not restart it.
     */
    private PublishHolder playingHolder;
    private int playingPosition = -1;

    public void setStartALL(boolean startALL) {
        this.startALL = startALL;
        notifyDataSetChanged();
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setmIBean(ImageAudioBean mIBean) {
        this.mIBean = mIBean;
        notifyDataSetChanged();
    }

    private ImageAudioBean mIBean;
    public void setmPublishAdapterListener(PublishAdapterListener mPublishAdapterListener) {
        this.mPublishAdapterListener = mPublishAdapterListener;
    }

    public void setPhotoList(ArrayList<ImageAudioBean> photoList) {
        if (photoList != null) {
            if (this.photoList == null) {
                this.photoList = new ArrayList<>();
            } else {
                this.photoList.clear();
            }
            this.photoList.addAll(photoList);
            notifyDataSetChanged();
        }
    }

    public PublishPlayAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(this.mActivity);

    }

    @Override
    public PublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_publishadapter, parent, false);
        PublishHolder holder = new PublishHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PublishHolder holder, final int position) {
        final ImageAudioBean IAB = photoList.get(position);
        // The marker is cleared here and set again below only if this row is still the active one,
        // so a reused holder is not taken for the playing one.
        boolean playing = playingHolder == holder && playingPosition == position;
        if (playingHolder == holder) {
            playingHolder = null;
        }
        // Tag 0 loads a local file; any other value uses the loader with a placeholder.
        if(tag==0){
            GlideLoader.loadLocalImg(mActivity, photoList.get(position).getImagePath(), holder.mCivShow);
        }else{
            GlideLoader.loadImg(mActivity, IAB.getImagePath(), holder.mCivShow, R.mipmap.icon_default_square_bg);
        }
        if(startALL){
            if (isStart) {//开始播放
                // The selected row gets the highlight and a visible progress bar; audio starts
                // only if it was not already playing on this holder.
                if (mPosition == position) {
                    holder.mCivShow.setBackgroundResource(R.drawable.shape_photo_select_bg);
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    if (!playing) {
                        holder.mProgressBar.setProgress(0);
                        Log.d("wh", "插你插你");
                        holder.player2.playUrl(photoList.get(position).getAudioPath());
                        holder.player2.setSkbProgress(holder.mProgressBar);
                    }
                    playingHolder = holder;
                    playingPosition = position;
                } else {
                    // Rows that are not selected are reset and their players stopped, so only one
                    // clip plays among the bound rows.
                    holder.mCivShow.setBackgroundResource(R.color.color_recycleview_bg);
                    holder.mProgressBar.setProgress(0);
                    holder.mProgressBar.setVisibility(View.INVISIBLE);
                    holder.player2.stop();
                }
            } else {
                // When playback is off, the selection is still highlighted but no row plays.
                if (mPosition == position) {
                    holder.mCivShow.setBackgroundResource(R.drawable.shape_photo_select_bg);
                } else {
                    holder.mCivShow.setBackgroundResource(R.color.color_recycleview_bg);
                }
                holder.mProgressBar.setProgress(0);
                holder.mProgressBar.setVisibility(View.INVISIBLE);
                holder.player2.stop();
            }
            holder.mCivShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row makes it the playing row, restarts its audio from zero and
                    // tells the listener; other rows change on their next bind.
                    isStart = true;
                    mPosition = position;
                    holder.player2.stop();
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mProgressBar.setProgress(0);
                    holder.player2.setSkbProgress(holder.mProgressBar);
                    holder.player2.playUrl(IAB.getAudioPath());
                    playingHolder = holder;
                    playingPosition = position;
                    mPublishAdapterListener.onclickChoose(position,isStart);
                }
            });
        }else{
            Log.d("wh", "aaaaaaaaaaaa");
            holder.player2.stop();

        }

    }

    @Override
    public int getItemCount() {
        return photoList != null && photoList.size() > 0 ? photoList.size() : 0;
    }

    public class PublishHolder extends RecyclerView.ViewHolder {
        public ProgressBar mProgressBar;
        public ImageView mCivShow;
        public Player2 player2;

        public PublishHolder(View itemView) {
            super(itemView);
            mCivShow = (ImageView) itemView.findViewById(R.id.item_publishadapter_ivshow);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.item_publishadapter_progressBar);
            // Each holder gets its own player, all reporting to callbacks that share this
            // adapter's state.
            player2 = new Player2();
            player2.setMyPlayerCallback(new PlayerCallback());
        }
    }
    class PlayerCallback implements MyPlayerCallback{

        @Override
        public void onPrepared() {

        }

        /**
         * After the last row, the position wraps to 0 and playback stops; otherwise it moves on.
         * With 3 rows, mPosition 2 becomes 0 with isStart false, and mPosition 0 becomes 1 with
         * isStart true.
         */
        @Override
        public void onCompletion() {
            if(mPosition>=getItemCount()-1){
                mPosition = 0;
                isStart =false;
            }else{
                isStart = true;
                mPosition++;
            }
            // The refresh rebinds every row, and the bind of the new mPosition starts its clip,
            // which chains playback through the list.
            notifyDataSetChanged();
            mPublishAdapterListener.onclickChoose(mPosition,isStart);
        }
    }
}
