/*
 * Starts an item's audio clip when its image is clicked. It first releases any clip in the same
 * holder, then marks this holder and position as playing in the adapter, and finally tells the
 * adapter's listener that this position is now playing.
 */
package unnamed;

import android.view.View;

import com.lormeno.bean.ImageAudioBean;

final class AudioItemClickListener implements View.OnClickListener {
    private AudioImageListAdapter adapter;
    private int position;
    private AudioImageListAdapter.AudioViewHolder holder;
    private ImageAudioBean bean;

    AudioItemClickListener(AudioImageListAdapter adapter, int position, AudioImageListAdapter.AudioViewHolder holder, ImageAudioBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        adapter.playing = true;
        adapter.playingIndex = this.position;
        holder.audioPlayer.release();
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        // The player is given this row's bar before play is called.
        holder.audioPlayer.progressBar = holder.progressBar;
        holder.audioPlayer.play(bean.getAudioPath());
        adapter.playingHolder = holder;
        adapter.playingPosition = position;
        adapter.listener.onCheckChanged(position, adapter.playing);
    }
}
