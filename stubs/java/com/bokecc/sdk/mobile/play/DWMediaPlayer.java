// Stand-in for the CC video SDK player (com.bokecc.sdk.mobile.play.DWMediaPlayer): plays a CC video id as <lormeno.baseUrl>video/<id>.mp4 on the app's server.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class DWMediaPlayer extends MediaPlayer {

    private String videoUrl;
    private boolean sourcePending;
    private OnErrorListener errorListener;

    /** userId and apiKey name the CC account; the stand-in serves every video from the app's server. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) {
        String baseUrl = System.getProperty("lormeno.baseUrl", "http://app.example/");
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        videoUrl = baseUrl + "video/" + videoId + ".mp4";
        sourcePending = true;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        super.setOnErrorListener(listener);
    }

    @Override
    public void prepareAsync() {
        if (sourcePending) {
            try {
                setDataSource(videoUrl);
            } catch (IOException e) {
                if (errorListener != null) {
                    errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            sourcePending = false;
        }
        super.prepareAsync();
    }

    @Override
    public void reset() {
        super.reset();
        sourcePending = videoUrl != null;
    }
}
