/*
 * Video fragment whose start, pause, resume and stop overrides are final and only delegate to
 * BaseVideoFragment, so no subclass can change them.
 */
package com.lormeno.main_list.fragment;

import android.media.MediaPlayer;

import com.lormeno.BaseVideoFragment;

public class MainVideoFragment extends BaseVideoFragment {

    @Override
    public final void startVideo() {
        super.startVideo();
    }

    @Override
    public final void pauseVideo() {
        super.pauseVideo();
    }

    @Override
    public final void resumeVideo() {
        super.resumeVideo();
    }

    @Override
    public final void stopVideo() {
        super.stopVideo();
    }

    /**
     * The base class decides whether the player error counts as handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return super.onError(mp, what, extra);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
