/*
 * Lets a user reset a forgotten password by phone number. The send-code button validates the
 * entered number and requests a verification code; on success it disables itself and starts a
 * 60-second countdown that re-enables it when done. The reset button checks the phone number, code
 * and new password locally, posts all three to the server, and closes the screen on success. The
 * eye icon switches the password field between masked and plain text. init must find the views
 * before initEvent wires them, and onClick routes each tap by view id.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.StringUtils;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvEye;
    private TextView mBtnReset;
    private EditText mEtCode;
    private EditText mEtPassword;
    private EditText mEtPhone;
    private TextView mTvSendCode;

    /**
     * Tracks whether the password is currently shown as plain text. Each eye tap flips it, and its
     * value decides which transformation and icon the next tap applies.
     */
    private boolean isVisibale = false;

    /**
     * Runs 60 seconds and ticks once a second, showing the seconds left on the send-code button.
     * It starts only from a successful send-code response, so mTvSendCode has already been
     * assigned by init when it first ticks.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 45800 ms left shows as 45s.
            mTvSendCode.setText("已发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Reverses the disable done in the send-code success branch so another code can be
            // requested.
            mTvSendCode.setClickable(true);
            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("发送验证码");
        }
    };

    @Override
    protected void init() {

        mEtPhone = (EditText) findViewById(R.id.forgetpasswordactivity_et_phone);
        mTvSendCode = (TextView) findViewById(R.id.forgetpasswordactivity_btn_get_code);
        mEtCode = (EditText) findViewById(R.id.forgetpasswordactivity_et_code);
        mEtPassword = (EditText) findViewById(R.id.forgetpasswordactivity_et_newpwd);
        mIvEye = (ImageView) findViewById(R.id.forgetpasswordactivity_iv_eyes);
        mBtnReset = (TextView) findViewById(R.id.forgetpasswordactivity_btn_reset);

        // The listeners are attached to the fields assigned above, so initEvent has to run after
        // the lookups.
        initEvent();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        findViewById(R.id.forgetpasswordactivity_iv_back).setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mEtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every change to the password text.
                Selection.setSelection(s, s.length());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onClick(View v) {


        // Any id not listed falls through without doing anything.
        switch (v.getId()) {

            case R.id.forgetpasswordactivity_iv_back:

                finish();
                break;
            case R.id.forgetpasswordactivity_btn_get_code:

                sendCheckCode();
                break;
            case R.id.forgetpasswordactivity_iv_eyes:

                // When the text is shown, this masks it again with PasswordTransformationMethod.
                // Otherwise HideReturnsTransformationMethod displays the characters plainly, and
                // the icon is swapped to match.
                if (isVisibale) {
                    mIvEye.setImageResource(R.mipmap.icon_iv_login_eyes);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisibale = false;
                } else {
                    mIvEye.setImageResource(R.mipmap.icon_iv_eyes_open);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisibale = true;
                }
                break;
            case R.id.forgetpasswordactivity_btn_reset:

                resetPassword();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode() {

        // The phone number is used as typed, without trimming.
        String phone = mEtPhone.getText().toString();
        // Checks run in order: empty number, then number format. Only a number that passes both
        // reaches the request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showTextToast(this, "请输入手机号后再试!");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showTextToast(this, "请输入正确的手机号!");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showTextToast(this, "请输入正确的手机号!");
        } else {

            HashMap<String, Object> map = new HashMap<>();
            map.put("phoneNum", phone);
            XutilsHelp.getDateByNet(ForgetPasswordActivity.this, "http://m.elearning.example/web-elearning-client/app/appRegist/sendLoginVecode", map, new XutilHttpListenet() {
                @Override
                public void onGetDateFinshClick(String value, TaskResult taskResult) {
                    // Only FINISH is handled. On any other result the button stays enabled and no
                    // toast appears here, so the user can try again.
                    switch (taskResult) {
                        case FINISH:

                            // The button is disabled before the countdown starts so no further
                            // requests can be made while it runs. onFinish undoes both flags.
                            mTvSendCode.setEnabled(false);
                            mTvSendCode.setClickable(false);
                            timer.start();
                            ToastUtils.showTextToast(ForgetPasswordActivity.this, "发送验证码成功！");
                            break;
                    }
                }
            }, false);
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // Each check returns early with its own toast, in this order: empty phone, phone format,
        // empty code, empty password, password rule from StringUtils.rexCheckPassword. Only input
        // that passes every check is sent.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showTextToast(this, "请输入手机号后再试!");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showTextToast(this, "请输入正确的手机号!");
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showTextToast(this, "验证码不能为空!");
            return;
        }
        // Only the password is trimmed, so "  Abc12345 " is checked and sent as "Abc12345". The
        // phone number and code go out as typed.
        String passWord = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showTextToast(this, "请输入新密码!");
            return;
        }
        if (!StringUtils.rexCheckPassword(passWord)) {
            ToastUtils.showTextToast(this, "密码需要8-20位大小写字母及数字的组合!");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("pwd", passWord);
        map.put("vcode", code);

        // On FINISH it shows a success toast and closes the screen. Any other result leaves the
        // screen open with the entries intact.
        XutilsHelp.getDateByNet(ForgetPasswordActivity.this, "http://m.elearning.example/web-elearning-client/app/appRegist/resetPwd", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:

                        ToastUtils.showTextToast(ForgetPasswordActivity.this, "操作成功!");
                        finish();
                        break;
                }
            }
        }, false);
    }

}
