/*
 * Shows images in a RecyclerView, where each image can play an attached audio clip with a progress
 * bar, and the clips can play one after another. A click goes through AudioItemClickListener,
 * which starts the clip in its holder and stores that holder and position in the adapter. Each
 * later bind reads playing, playingIndex and playEnabled to decide whether to show the icon and
 * progress bar, start the clip, or release the holder's player. When a player's listener reports
 * onHide, AudioPlaybackCallback moves playingIndex on, rebinds every row and reports the new index
 * and state to the CheckChangeListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;

import java.util.ArrayList;

public final class AudioImageListAdapter extends RecyclerView.Adapter{
    /**
     * Must be set before the first click or the first clip end, because both call it directly.
     */
    public CheckChangeListener listener;
    public boolean playing = false;
    /**
     * Position whose clip is playing or will play next; while stopped it also picks the single row
     * that shows the play icon.
     */
    public int playingIndex = 0;
    /**
     * Holder that last started a clip; onBindViewHolder compares it and playingPosition with the
     * row being bound so it does not restart a running clip.
     */
    AudioViewHolder playingHolder;
    /**
     * Stays -1 until a clip has started.
     */
    int playingPosition = -1;
    /**
     * 0 loads images with a cross-fade only; any other value also uses the default background as
     * placeholder and error image.
     */
    public int loadMode = 0;

    private Activity activity;
    private ArrayList<ImageAudioBean> audioList;
    private boolean playEnabled = true;
    private LayoutInflater inflater;

    public AudioImageListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Replaces the contents with a copy of the given list. Null is ignored, so the current rows
     * stay.
     */
    public final void setAudioList(ArrayList<ImageAudioBean> audioList) {
        if (audioList != null) {
            if (this.audioList == null) {
                this.audioList = new ArrayList<>();
            } else {
                this.audioList.clear();
            }
            this.audioList.addAll(audioList);
            notifyDataSetChanged();
        }
    }

    public final void disableAudio(boolean playEnabled) {
        this.playEnabled = false;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return ((audioList != null) && (audioList.size() > 0)) ? audioList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        ImageAudioBean bean = audioList.get(position);
        // True only when the same holder is rebound at the position it started playing from, such
        // as after the notifyDataSetChanged in onHide; the running clip must then be left alone.
        boolean alreadyPlaying = playingHolder == audioViewHolder && playingPosition == position;
        // Clears the reference first so that a holder recycled to another position no longer
        // counts as the playing one; the playing branch below sets it again.
        if (playingHolder == audioViewHolder) {
            playingHolder = null;
        }
        if (loadMode == 0) {
            Glide.with((Context) this.activity)
                    .load(audioList.get(position).getImagePath())
                    .crossFade(400)
                    .centerCrop()
                    .into(audioViewHolder.imageView);
        } else {
            Glide.with((Context) this.activity)
                    .load(bean.getImagePath())
                    .placeholder(R.drawable.icon_default_bg)
                    .error(R.drawable.icon_default_bg)
                    .crossFade(400)
                    .centerCrop()
                    .into(audioViewHolder.imageView);
        }
        if (playEnabled) {
            if (playing) {
                if (playingIndex == position) {
                    audioViewHolder.playIcon.setVisibility(View.VISIBLE);
                    audioViewHolder.progressBar.setVisibility(View.VISIBLE);
                    // The clip starts only when this holder is not already playing this position;
                    // the bar is reset to 0 and given to the player.
                    if (!alreadyPlaying) {
                        audioViewHolder.progressBar.setProgress(0);
                        audioViewHolder.audioPlayer.play(audioList.get(position).getAudioPath());
                        audioViewHolder.audioPlayer.progressBar = audioViewHolder.progressBar;
                    }
                    playingHolder = audioViewHolder;
                    playingPosition = position;
                } else {
                    // Any other position stops whatever its recycled holder was playing.
                    audioViewHolder.playIcon.setVisibility(View.GONE);
                    audioViewHolder.progressBar.setProgress(0);
                    audioViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    audioViewHolder.audioPlayer.release();
                }
            } else {
                // While stopped, playingIndex still marks which row shows the icon, and every
                // player is released.
                if (playingIndex == position) {
                    audioViewHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    audioViewHolder.playIcon.setVisibility(View.GONE);
                }
                audioViewHolder.progressBar.setProgress(0);
                audioViewHolder.progressBar.setVisibility(View.INVISIBLE);
                audioViewHolder.audioPlayer.release();
            }
            audioViewHolder.imageView.setOnClickListener(new AudioItemClickListener(this, position, audioViewHolder, bean));
        } else {
            // With playback disabled no click listener is set, and any player left in the holder
            // is released.
            audioViewHolder.audioPlayer.release();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audio_image, parent, false);
        AudioViewHolder viewHolder = new AudioViewHolder(view);
        return viewHolder;
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playIcon;
        public ProgressBar progressBar;
        public AudioPlayer audioPlayer;

        public AudioViewHolder(View itemView) {
            super(itemView);
            this.imageView = ((ImageView) itemView.findViewById(R.id.item_ac_slide_sv_));
            this.playIcon = ((ImageView) itemView.findViewById(R.id.item_ac_slide_iv_voice));
            this.progressBar = ((ProgressBar) itemView.findViewById(R.id.item_ac_slide_pb_voice));
            this.audioPlayer = new AudioPlayer();
            // Each holder owns its own player, and each player reports to a new callback bound to
            // this adapter.
            this.audioPlayer.listener = new AudioImageListAdapter.AudioPlaybackCallback();
        }
    }

    final class AudioPlaybackCallback implements VisibilityListener {
        private AudioImageListAdapter adapter = AudioImageListAdapter.this;

        @Override
        public final void onShow() {

        }

        // moves on to the next item, wrapping to the first and stopping after the last one
        @Override
        public final void onHide() {
            // With 3 items, a clip ending at index 2 sets the index to 0 and playing to false; a
            // clip ending at index 0 sets the index to 1 and keeps playing.
            if (adapter.playingIndex >= adapter.getItemCount() - 1) {
                adapter.playingIndex = 0;
                adapter.playing = false;
            } else {
                adapter.playing = true;
                adapter.playingIndex++;
            }
            // Rebinding every row is what starts the next clip, through the playing branch of
            // onBindViewHolder.
            adapter.notifyDataSetChanged();
            adapter.listener.onCheckChanged(adapter.playingIndex, adapter.playing);
        }
    }
}
