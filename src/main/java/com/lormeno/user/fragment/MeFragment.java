/*
 * Shows the signed-in user's profile page with avatar, name, an admin entry, a disk-cache size
 * label, and buttons that open other screens or start clear-cache and logout confirmations. Views
 * are bound in onViewCreated and filled from the user store on every onResume. They are filled
 * again, after a short delay, when EventBus delivers an UpdateEvent tagged "me" or "make". Confirm
 * actions are handed to runnables that receive this fragment and call back through the static
 * accessors and the logout-tip methods, which share the tipShown flag with the logout button.
 */
package com.lormeno.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.business.activity.BusinessManagerActivity;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.user.activity.AboutActivity;
import com.lormeno.user.activity.PersonalInfoActivity;
import com.lormeno.user.activity.WeiCardActivity;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.view.dialog.ConfirmDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ClearCacheRunnable;
import unnamed.MeLogoutRunnable;
import unnamed.MeUpdateRunnable;
import unnamed.UpdateEvent;
import unnamed.UserStore;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    // Data
    private boolean tipShown;
    // Views
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView cacheSizeView;
    private TextView adminTag;
    private View rootView;

    /**
     * Lets helper classes that hold this fragment reach the cache-size label; it is null until
     * onViewCreated has run.
     */
    public static TextView getCacheSizeView(MeFragment fragment) {
        return fragment.cacheSizeView;
    }

    public static void refreshUserInfo(MeFragment fragment) {
        fragment.updateUserInfo();
    }

    /**
     * Writes to the views only when logged in and when both the bean and its data are non-null;
     * otherwise the views keep what they showed before. For non-admins the admin entrance is GONE,
     * not INVISIBLE, so it takes no layout space.
     */
    private void updateUserInfo() {
        if (ApiCalls.isLoggedIn()) {
            UserInfoBean userInfo = UserStore.Holder2.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null) {
                avatarView.setImageURI(userInfo.getData().getAvatar());
                nameView.setText(userInfo.getData().getName());
                adminTag.setVisibility(userInfo.getData().is_admin() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The first call shows the message and sets tipShown; later calls do nothing until
     * resetLogoutTip clears the flag.
     */
    public final void showLogoutTip() {
        if (!tipShown) {
            showMessage(getString(R.string.text_logout_success));
            tipShown = true;
        }
    }

    /**
     * Clearing tipShown re-enables the logout dialog and lets the next success message show.
     */
    public final void resetLogoutTip() {
        hideLoading();
        tipShown = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_info_btn:
                Analytics.trackEvent(getActivity(), "my_profileButton_click");

                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.admin_entrance:
                Analytics.trackEvent(getActivity(), "my_enterpriseManager_click");
                Intent businessIntent = new Intent(getActivity(), BusinessManagerActivity.class);
                getActivity().startActivity(businessIntent);
                break;
            // The check compares the label's exact text: only "0MB" gives the empty-cache toast,
            // while any other text, "0.1MB" included, opens the dialog whose confirm action is
            // ClearCacheRunnable.
            case R.id.clear_cache: {
                // 如果缓存为0则Toast提示
                // 不为0就弹出ConfirmDialog确认删除
                if (cacheSizeView.getText().toString().equals("0MB")) {
                    // Toast
                    Toast.makeText(getContext(), getStringOrEmpty(R.string.text_empty_cache), Toast.LENGTH_LONG).show();
                } else {
                    // 弹出ConfirmDialog
                    new ConfirmDialog().show3(
                            getActivity(),
                            getActivity().getSupportFragmentManager(),
                            this.getClass().getName(),
                            getResources().getString(R.string.clear_tip),
                            getResources().getString(R.string.clear_tip_sub),
                            new ClearCacheRunnable(this));
                }
                break;
            }
            case R.id.about_app_btn: {
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            }
            // The dialog opens only while tipShown is false and an activity is attached;
            // confirming runs MeLogoutRunnable with this fragment.
            case R.id.logout_btn:
                // 显示对话框
                if (!tipShown && getActivity() != null) {
                    new ConfirmDialog().show2(
                            getActivity(),
                            getChildFragmentManager(),
                            "",
                            "退出将不能观看公司相关课程哦！",
                            new MeLogoutRunnable(this));
                }
                break;
            case R.id.wecard_btn:
                Analytics.trackEvent(getActivity(), "my_wecard_click");
                getActivity().startActivity(new Intent(getActivity(), WeiCardActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent e) {
        // getView() is null once the view is gone, so a late event is dropped instead of being
        // posted to a missing view.
        View root = getView();
        switch (e.tag) {
            case "me":
            case "make":
                if (root != null) {
                    // Other tags, such as the "phone…" tag posted by registration, match no case
                    // and are ignored.
                    root.postDelayed(new MeUpdateRunnable(this), 100);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("my_pageView");

        Analytics.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated has bound the views, so returning to this screen shows current
        // user data.
        updateUserInfo();
        Analytics.onPageStart("my_pageView");

        Analytics.onResume(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.avatar_img_view);
        nameView = (TextView) rootView.findViewById(R.id.user_name_view);
        cacheSizeView = (TextView) rootView.findViewById(R.id.cache_volume);
        // 获取MainDiskStorage的缓存大小
        long cacheSizeMap = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        BigDecimal cacheSize = new BigDecimal(cacheSizeMap);
        BigDecimal mb = new BigDecimal(1024 * 1024);
        // For example, 1,000,000 / 1,048,576 = 0.9537, which becomes 0.96 and shows "0.96MB";
        // 5,242,880 bytes gives 5.00, shown as "5.0MB"; 50,000 bytes gives 0.05, which is below
        // 0.1 and shows "0.1MB", as does an empty cache.
        float cacheSizeFloat = cacheSize.divide(mb, 2, BigDecimal.ROUND_UP).floatValue();
        cacheSizeView.setText(cacheSizeFloat < 0.1 ? "0.1MB" : cacheSizeFloat + "MB");
        // This view is both the admin tag toggled by updateUserInfo and the click target that
        // opens the business manager.
        adminTag = (TextView) rootView.findViewById(R.id.admin_entrance);
        // Every listed view routes to onClick, and ids with no case there, such as
        // my_collection_btn or contact_btn, get no action.
        rootView.findViewById(R.id.personal_info_btn).setOnClickListener(this);
        rootView.findViewById(R.id.my_collection_btn).setOnClickListener(this);
        adminTag.setOnClickListener(this);
        rootView.findViewById(R.id.clear_cache).setOnClickListener(this);
        rootView.findViewById(R.id.my_account_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cooperation_btn).setOnClickListener(this);
        rootView.findViewById(R.id.offline_version_btn).setOnClickListener(this);
        rootView.findViewById(R.id.contact_btn).setOnClickListener(this);
        rootView.findViewById(R.id.wecard_btn).setOnClickListener(this);
        rootView.findViewById(R.id.about_app_btn).setOnClickListener(this);
        rootView.findViewById(R.id.logout_btn).setOnClickListener(this);
    }
}
