/*
 * Shows the app version plus the help phone and email, first from cached values and again once a
 * fresh about-us response arrives. init fills the views and starts the request, which is tracked
 * under the activity's unique tag. The request's callback chain ends in HelpCallInfoCallback. That
 * callback lets its parent handle the response first, then calls showHelpCallInfo to redraw from
 * the cache.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.AboutUsBean;

import retrofit2.Call;

import unnamed.AboutUsCallback;
import unnamed.AboutUsRetrofitCallback;
import unnamed.AboutUsListenerForwarder;
import unnamed.ApiCalls;
import unnamed.DebugConfig;
import unnamed.UpdatePrefs;

/**
 * 关于我们：应用版本、客服电话和邮箱（/location/phone，缓存在 help_call_info）
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneText;
    private TextView emailText;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }

    @Override
    protected final void init() {
        initTitle(getString(R.string.about_us), R.drawable.back);
        mIvBtnLeft.setOnClickListener(this);
        TextView versionText = (TextView) findViewById(R.id.about_version_tv);
        versionText.setText(getString(R.string.about_version, DebugConfig.versionNameValue));
        phoneText = (TextView) findViewById(R.id.about_phone_tv);
        emailText = (TextView) findViewById(R.id.about_email_tv);
        // Runs before the request so cached values show at once. It needs phoneText and emailText
        // already assigned, as they are just above.
        showHelpCallInfo();
        Call<AboutUsBean> call = RetrofitUtils.createAPI(UserApiService.class).getAboutUsBean();
        call.enqueue(new AboutUsRetrofitCallback(new AboutUsListenerForwarder(new HelpCallInfoCallback())));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    private void showHelpCallInfo() {
        String[] info = UpdatePrefs.getHelpCallInfo();
        // A missing array entry counts as null, which hides that line.
        String phone = info.length > 0 ? info[0] : null;
        String email = info.length > 1 ? info[1] : null;
        // An empty value hides its line. The text is still set, but it stays unseen.
        phoneText.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        phoneText.setText(getString(R.string.about_help_phone, phone));
        emailText.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        emailText.setText(getString(R.string.about_help_email, email));
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button reacts, by closing the screen. Other clicks do nothing.
        if (v == mIvBtnLeft) {
            finish();
        }
    }

    /**
     * 保存最新的客服信息后刷新界面
     */
    private final class HelpCallInfoCallback extends AboutUsCallback {
        @Override
        public void onSuccess(AboutUsBean response) {
            super.onSuccess(response);
            showHelpCallInfo();
        }
    }
}
