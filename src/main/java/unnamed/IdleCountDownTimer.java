/*
 * Ticks do nothing; only completion matters, and it calls the static PlayTracker.pauseTimer once
 * millisInFuture passes without the timer being cancelled.
 */
package unnamed;

import android.os.CountDownTimer;

import com.lormeno.activity.WebViewActivity;

/**
 * 阅读页无操作计时: 到时停止阅读计时
 */
public final class IdleCountDownTimer extends CountDownTimer {

    public IdleCountDownTimer(WebViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        PlayTracker.pauseTimer();
    }
}
