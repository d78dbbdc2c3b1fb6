/*
 * Shows the user's mobile number as formatted by PhoneUtils, and hands the back and next buttons
 * to listener objects that receive this activity.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.bean.UserInfoBean;

import unnamed.BindingPhoneBackListener;
import unnamed.BindingPhoneNextListener;
import unnamed.PhoneUtils;
import unnamed.UserStore;

/**
 * 绑定手机：显示当前绑定的手机号，下一步去验证原手机号（VerifyPhoneNumActivity）
 */
public class BindingPhoneActivity extends BaseActivity {

    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void init() {
        initTitle(getString(R.string.binding_phone_title), R.drawable.head_back);
        mIvBtnLeft.setOnClickListener(new BindingPhoneBackListener(this));
        TextView phoneView = (TextView) findViewById(R.id.binding_phone_number_tv);
        userInfo = UserStore.Holder2.getInstance().getUserInfo();
        // The number stays unset when the store has no user info or that info has no data.
        if (userInfo != null && userInfo.getData() != null) {
            phoneView.setText(PhoneUtils.formatPhone(userInfo.getData().getMobile()));
        }
        findViewById(R.id.binding_phone_next_tv).setOnClickListener(new BindingPhoneNextListener(this));
    }

    /**
     * Static accessor for the user info captured in init; null before init runs or when the store
     * had none.
     */
    public static UserInfoBean getUserInfo(BindingPhoneActivity activity) {
        return activity.userInfo;
    }
}
