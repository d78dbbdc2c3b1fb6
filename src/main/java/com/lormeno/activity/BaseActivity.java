/*
 * Base screen for the app's activities, adding a shared title bar, loading and failure overlays,
 * and network-change callbacks. onCreate builds a per-instance request tag, registers a
 * connectivity receiver and creates a main-looper handler. It then passes intent extras to
 * getBundleExtras and calls setContentView(getLayoutId()), whose override wraps the subclass
 * layout in the title layout and calls init(). Overlay and toast changes are posted as runnables
 * to that handler, so they run on the main thread in posting order. Connectivity broadcasts reach
 * the onNetworkConnected and onNetworkDisconnected hooks, and onDestroy cancels API calls under
 * the request tag and unregisters the receiver.
 */
package com.lormeno.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.view.dialog.DialogLoading;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.UUID;

import unnamed.ActivityStack;
import unnamed.ApiCalls;
import unnamed.DebugConfig;
import unnamed.DismissLoadingRunnable;
import unnamed.HideMaskRunnable;
import unnamed.LoadFailMaskRunnable;
import unnamed.ReportTag;
import unnamed.ShowLoadingRunnable;
import unnamed.ShowToastRunnable;

public abstract class BaseActivity extends FragmentActivity implements ReportTag {
    public Button mBtnLeft;
    public Context mContext = null;

    /**
     * Set in onCreate, so hideoftInput throws a NullPointerException if called before then.
     */
    private InputMethodManager imm;
    /**
     * Class name plus "@" plus a random UUID, e.g. "com.lormeno.activity.SearchActivity@<uuid>",
     * so two open instances of the same screen get distinct tags.
     */
    private String mRequestTag;
    private ConnectivityReceiver mNetworkStatusReceiver;
    public FrameLayout mContainer;
    public DialogLoading dialogLoading;
    public Button mBtnRight;
    public UiHandler uiHandler;
    public ImageButton mIvBtnLeft;
    public ImageButton mIvBtnRight;
    public TextView mTextTitle;
    public View mContainerChild;
    public FrameLayout mContainerMaskContainer;
    private boolean mIsVisible;

    /**
     * 重写以获取Bundle的extras
     *
     * @param extras getIntent().getExtras()
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 返回展示的布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面，findView、初始化数据或者设置界面显示的属性
     */
    protected abstract void init();


    /**
     * Null until onCreate has run. The handler is bound to the main looper, so runnables posted
     * through it run on the UI thread even when posted from a worker thread.
     */
    public final Handler getUIHandler() {
        return uiHandler;
    }


    /**
     * Returns the same tag that onDestroy hands to ApiCalls.cancelCalls; null before onCreate.
     */
    @Override
    public String getUniqueTag() {

        return mRequestTag;
    }
    /**
     * 隐藏加载失败提示
     */
    public final void hideLoadFailTip() {
        // We wrap all interaction with views in Runnables to get them scheduled on
        // the main thread.
        uiHandler.post(new HideMaskRunnable(BaseActivity.this));
    }

    /**
     * 取消显示正在加载对话框
     */
    public final void hideLoadingDialog() {
        // We wrap all interaction with views in Runnables to get them scheduled on
        // the main thread.
        uiHandler.post(new DismissLoadingRunnable(BaseActivity.this));
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view currently has
     * focus.
     */
    public final void hideoftInput() {
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows an image button on the left with drawable btn and a text button on the right with
     * resName; the left text button and right image button are hidden.
     */
    public final void initTitle(int btn, String title, String resName) {
        initTitleView();
        mBtnLeft.setVisibility(View.GONE);
        mTextTitle.setText(title);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText(resName);
        mIvBtnLeft.setImageResource(btn);
        mIvBtnLeft.setVisibility(View.VISIBLE);
        mIvBtnRight.setVisibility(View.GONE);
    }

    /**
     * 退出
     */
    public final void initTitle(String title, int id) {
        // Shows only the back arrow on the left next to the title; both text buttons and the right
        // image button are hidden.
        initTitleView();
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mIvBtnLeft.setVisibility(View.VISIBLE);
        mIvBtnRight.setVisibility(View.GONE);
        mIvBtnLeft.setImageResource(R.drawable.iv_back_selector);
        mTextTitle.setText(title);

    }

    @SuppressWarnings("deprecation")
    public final void initTitle(String title, int id, int right) {
        // Same as the two-argument form, but the right image button is also shown, with right used
        // as its background rather than its image.
        initTitleView();
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mIvBtnLeft.setVisibility(View.VISIBLE);
        mIvBtnRight.setVisibility(View.VISIBLE);
        mIvBtnLeft.setImageResource(R.drawable.iv_back_selector);
        mIvBtnRight.setBackgroundResource(right);
        mTextTitle.setText(title);

    }

    public final void initTitle(String resName, String title) {
        // Text-only variant: resName goes on the left text button and every image button and the
        // right text button are hidden.
        initTitleView();
        mBtnLeft.setText(resName);
        mBtnLeft.setVisibility(View.VISIBLE);
        mTextTitle.setText(title);
        mBtnRight.setVisibility(View.GONE);
        mIvBtnLeft.setVisibility(View.GONE);
        mIvBtnRight.setVisibility(View.GONE);

    }

    public final void initTitleRight(String title, int image) {
        // Shows only the right image button, using image as its background, next to the title.
        initTitleView();
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mIvBtnLeft.setVisibility(View.GONE);
        mIvBtnRight.setVisibility(View.VISIBLE);
        mIvBtnRight.setBackgroundResource(image);
        mTextTitle.setText(title);

    }

    public void initTitleView() {
        // Looks the title bar views up again on every initTitle call. The ids live in
        // base_title_layout, so setContentView must already have run; init() qualifies because
        // setContentView calls it at its end.
        mTextTitle = ((TextView) findViewById(R.id.text_title));
        mBtnLeft = ((Button) findViewById(R.id.btn_titlebar_left));
        mBtnRight = ((Button) findViewById(R.id.btn_titlebar_right));
        mIvBtnLeft = ((ImageButton) findViewById(R.id.ib_titlebar_left));
        mIvBtnRight = ((ImageButton) findViewById(R.id.ib_titlebar_right));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestTag = getClass().getName() + "@" + UUID.randomUUID();
        // The receiver registers itself in its constructor; onDestroy unregisters it.
        mNetworkStatusReceiver = new ConnectivityReceiver(this);
        uiHandler = new UiHandler(Looper.getMainLooper());
        // 键盘
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ActivityStack.addActivity(this);
        // Extras are handled before mContext is set and before any layout exists, so
        // getBundleExtras must not touch mContext or views. The call is skipped entirely when the
        // intent carries no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        mContext = BaseActivity.this;
        // A layout id of 0 aborts creation with IllegalArgumentException; any other id goes
        // through the overridden setContentView, which also runs init().
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCalls.cancelCalls(mRequestTag);
        if (mNetworkStatusReceiver != null) {
            mNetworkStatusReceiver.unregister();
        }
        // The dismiss is posted rather than run inline, so it executes after onDestroy has
        // returned.
        hideLoadingDialog();
    }

    /**
     * Static entry point that lets code outside the subclasses reach the protected retry hook.
     */
    public static void retryClicked(BaseActivity activity) {
        activity.onLoadFailRetryClicked();
    }

    /**
     * Hook for subclasses; the default only builds a debug message string.
     */
    protected void onLoadFailRetryClicked() {
        String msg = "";
        msg = getClass().getName() + ": LoadFailRetryClicked";
        if (DebugConfig.enabled) {

        }
    }

    /**
     * Receives the ConnectivityManager network type, e.g. TYPE_WIFI; onNetworkConnectedCore calls
     * it before notifying any fragment.
     */
    protected void onNetworkConnected(int type) {
        String msg = "";
        msg = getClass().getName() + ": NetworkConnected Type: " + type;
        if (DebugConfig.enabled) {

        }
    }
    /**
     * 调用finish()方法时调用这里
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Called when there is no active network or the active one is not connected.
     */
    protected void onNetworkDisconnected() {
        String msg = "";
        msg = getClass().getName() + ": NetworkDisconnected";
        if (DebugConfig.enabled) {

        }
    }

    /**
     * Notifies this activity first, then each attached BaseFragment, in the fragment manager's
     * list order.
     */
    private void onNetworkConnectedCore(int type) {
        onNetworkConnected(type);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        // The support fragment manager can return null when no fragments have been added, and its
        // list can hold null slots, which the loop skips.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                BaseFragment frag = (BaseFragment) fragment;
                frag.onNetworkConnected(type);
            }
        }
    }

    private void onNetworkDisconnectedCore() {
        // Runs the activity's own disconnect hook, then walks the same fragment list as
        // onNetworkConnectedCore.
        onNetworkDisconnected();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof BaseFragment) {
                BaseFragment frag = (BaseFragment) fragment;
                String msg = "";
                msg = frag.getClass().getName() + ": NetworkDisconnected";
                if (DebugConfig.enabled) {

                }
            }
        }
    }

    protected final void setCenterTitleParams(final float textSize, final String textColor) {
        // Needs mTextTitle, so an initTitle variant must have run first. textSize is in sp, and
        // textColor goes through Color.parseColor, so "#333333" works while an unknown string
        // throws IllegalArgumentException.
        mTextTitle.setTextSize(textSize);
        mTextTitle.setTextColor(Color.parseColor(textColor));
    }

    public static void setValueForNuLL(TextView view, String value) {
        // Null and "" both clear the view; any other value is shown as is.
        if (TextUtils.isEmpty(value)) {
            view.setText("");
        } else {
            view.setText(value);
        }
    }

    public static String setValueForZero(String value) {
        // Null or "" becomes "赞"; e.g. "12" comes back unchanged.
        if (TextUtils.isEmpty(value)) {
            value = "赞";
        }
        return value;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Always inflates base_title_layout as the real content and puts the subclass layout
        // inside base_content_layout. Inflating with attachToRoot false and then calling addView
        // keeps the child's root layout params. init() runs at the end, so every call to this
        // method runs init again.
        super.setContentView(R.layout.base_title_layout);
        mContainer = ((FrameLayout) findViewById(R.id.base_content_layout));
        mContainerChild = LayoutInflater.from(this).inflate(layoutResID, mContainer, false);
        mContainer.addView(mContainerChild);
        init();
    }

    /**
     * 隐藏加载对话框并显示加载失败的界面
     *
     * @param imageRes 显示在提示图标资源id
     * @param message  提示文字
     */
    public final void showLoadFailTip(@DrawableRes int imageRes,
                                      CharSequence message) {
        // Both runnables go through the same handler, so the dialog is dismissed before the
        // failure mask appears.
        hideLoadingDialog();
        uiHandler.post(new LoadFailMaskRunnable(BaseActivity.this, imageRes, message));
    }

    /**
     * 显示正在加载的对话框，一般用于等待网络结果
     */
    public final void showLoadingDialog(String msg) {
        // Can be called off the main thread; the dialog appears only when the posted runnable
        // runs.
        uiHandler.post(new ShowLoadingRunnable(BaseActivity.this, msg));
    }

    public final void showNetworkFailTip() {
        // Uses the no-network icon and the network_anomaly string, and like showLoadFailTip it
        // hides any loading dialog first.
        showLoadFailTip(R.drawable.icon_no_network, getString(R.string.network_anomaly));
    }

    /*
     * 显示提示
     */
    public final void showToast(@DrawableRes int resId, CharSequence message) {
        uiHandler.post(new ShowToastRunnable(BaseActivity.this, message, R.drawable.green_right));
    }

    /**
     * Listens for CONNECTIVITY_ACTION on behalf of one activity, which it holds only through a
     * SoftReference. Every use checks the referent for null, so once it is cleared broadcasts are
     * ignored and unregister does nothing.
     */
    static final class ConnectivityReceiver extends BroadcastReceiver {

        SoftReference<BaseActivity> activityRef;

        public ConnectivityReceiver(BaseActivity activity) {
            activityRef = new SoftReference<BaseActivity>(activity);
            BaseActivity act = activityRef.get();
            if (act != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                act.registerReceiver(this, filter);
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A non-null active network that reports isConnected counts as connected; a null
            // network or one that is still connecting takes the disconnected branch.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                BaseActivity act = activityRef.get();
                if (act != null) {
                    act.onNetworkConnectedCore(activeNetInfo.getType());
                }
            } else {
                BaseActivity act = activityRef.get();
                if (act != null) {
                    act.onNetworkDisconnectedCore();
                }
            }
        }

        /**
         * Must be called at most once per registration, since unregisterReceiver throws
         * IllegalArgumentException for a receiver that is not registered.
         */
        void unregister() {
            BaseActivity act = activityRef.get();
            if (act != null) {
                act.unregisterReceiver(this);
            }
        }
    }

    /**
     * Plain Handler subclass with no overrides; onCreate constructs it on the main looper.
     */
    public final class UiHandler extends Handler {
        public UiHandler(Looper looper) {
            super(looper);
        }
    }
}
