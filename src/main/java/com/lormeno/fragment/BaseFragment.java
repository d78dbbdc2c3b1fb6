/*
 * Base for screens that wrap their content in a FrameLayout built in onCreateView and report
 * loading, empty and failure states through runnables posted to the host activity's uiHandler.
 * Each status method first checks getActivity(), so calls made while detached are dropped, and
 * casts the host to BaseActivity, so any other host fails with a ClassCastException. onCreateView
 * also generates the tag returned by getUniqueTag, and onStop hands that tag to
 * ApiCalls.cancelCalls; before the first onCreateView the tag is null.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;

import java.util.UUID;

import unnamed.ApiCalls;
import unnamed.DebugConfig;
import unnamed.HideEmptyViewRunnable;
import unnamed.HideLoadingRunnable;
import unnamed.ReportTag;
import unnamed.ShowEmptyViewRunnable;
import unnamed.FragmentShowLoadingRunnable;

public class BaseFragment extends Fragment implements ReportTag{

    private String uniqueTag;
    public FrameLayout container;
    public View contentView;
    //控制view
    public FrameLayout statusContainer;

    /**
     * Hook for subclasses; the default null leaves the wrapper empty. It receives the parent
     * passed to onCreateView, not the wrapper.
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    /**
     * Static entry so code outside the class can fire the protected retry hook.
     */
    public static void retryClicked(BaseFragment fragment) {
        fragment.onLoadFailRetryClicked();
    }

    //载入失败重试
    protected void onLoadFailRetryClicked(){
        String message = this.getClass().getName() + ": LoadFailRetryClicked";
        boolean debug = DebugConfig.enabled;
    }

    public void onNetworkConnected(int type){
        String message = this.getClass().getName() + ": NetworkConnected Type: " + type;
        boolean debug = DebugConfig.enabled;
    }

    @Override
    public String getUniqueTag(){
        return uniqueTag;
    }

    /**
     * 载入失败 等待重试
     */
    public final void showLoadFailed() {
        if (getActivity() != null) {
            showMessageWithIcon(R.drawable.icon_lose, getStringOrEmpty(R.string.server_error));
        }
    }

    /**
     * Loading
     */
    public final void showMessage(String s) {
        FragmentActivity activity = getActivity();
        if(activity!=null){
            BaseActivity baseActivity = (BaseActivity)activity;
            baseActivity.uiHandler.post(new FragmentShowLoadingRunnable(this,activity,s));
        }
    }

    /**
     * 关闭 loading
     */
    public final void hideLoading() {
        FragmentActivity activity = getActivity();
        if(activity!=null) {
            ((BaseActivity)activity).uiHandler.post(new HideLoadingRunnable(this,activity));
        }
    }

    /**
     * 关闭控制view
     */
    public final void dismissStatus() {
        if(getActivity()!=null) {
            ((BaseActivity)getActivity()).uiHandler.post(new HideEmptyViewRunnable(this));
        }
    }

    /**
     * 显示控制 view
     */
    public final void showMessageWithIcon(@DrawableRes int i, CharSequence errorInfo) {
        //防止多余view重叠
        dismissStatus();
        // Both runnables go to the same handler, so the hide posted by dismissStatus runs before
        // this show.
        if(getActivity()!=null) {
            ((BaseActivity)getActivity()).uiHandler.post(new ShowEmptyViewRunnable(this,i,errorInfo));
        }
    }

    public final String getStringOrEmpty(@StringRes int id) {
        // Returns an empty string while detached, because Fragment.getString needs an attached
        // host and throws IllegalStateException without one.
        return getActivity() == null ? "" : getString(id);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh tag on every view creation, so a recreated view gets a new one.
        uniqueTag =getClass().getName() + "@" + UUID.randomUUID();
        this.container = new FrameLayout(getActivity());
        this.contentView = createContentView(inflater, container);
        // The parent check avoids the IllegalStateException addView throws for a view that already
        // has a parent; -1 is MATCH_PARENT in both directions.
        if (this.contentView != null && this.contentView.getParent() == null) {
            this.container.addView(this.contentView, new FrameLayout.LayoutParams(-1, -1));
        }
        return this.container;
    }

    @Override
    public void onStop() {
        super.onStop();
        ApiCalls.cancelCalls(uniqueTag);
    }
}
