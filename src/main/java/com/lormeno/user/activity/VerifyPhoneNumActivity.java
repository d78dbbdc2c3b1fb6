/*
 * Verifies a phone number with an SMS code, in one of two modes chosen by the "TAG" intent extra.
 * Mode 1234 checks the current number and mode 4321 takes a new one. In both modes, sendVerifyCode
 * validates the number and requests a code, and the right title button validates number and code
 * before posting a check. Separate callback classes, each bound to this activity, handle every
 * network reply. A countdown timer belongs to each instance and is cancelled when the activity is
 * destroyed.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.ApiCallback;
import unnamed.BaseResponseCheckNewMobileCallback;
import unnamed.ForwardingApiCallback;
import unnamed.NewPhoneBindCallback;
import unnamed.PhoneUtils;
import unnamed.ShowVerifyKeyboardRunnable;
import unnamed.StoragePaths;
import unnamed.ToastUtils;
import unnamed.UserStore;
import unnamed.VerifyCodeTimer;
import unnamed.VerifyPhoneRestartCallback;
import unnamed.VerifyPhoneSendCallback;

public class VerifyPhoneNumActivity extends BaseActivity implements View.OnClickListener, StoragePaths {

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;
    /**
     * Mode 1234 (the default when the extra is missing) or 4321; any other value leaves the
     * default title and gives the right button no action.
     */
    private int mode;
    /**
     * Current number passed in as "PhoneNum"; it is used only in mode 1234, to prefill the field
     * and send a code at once.
     */
    private String phoneNum;
    /**
     * Built with 60000 and 1000 but not started in this class; getCountDownTimer exposes it, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new VerifyCodeTimer(this, 60000, 1000);

    /**
     * Static accessors take the instance explicitly, so code outside this class can reach these
     * private fields.
     */
    public static Button getSendCodeButton(VerifyPhoneNumActivity instance) {
        return instance.sendCodeButton;
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Checks run in order: empty number, then format via PhoneUtils, each with its own toast.
        // Only a valid number opens the loading dialog and sends getCodeForChangeMobile, in both
        // modes, and VerifyPhoneSendCallback handles the reply.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, getString(R.string.phone_null_tips));
        } else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast(this, getString(R.string.phone_error_tips));
        } else {
            showLoadingDialog(getString(R.string.loading));
            Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).getCodeForChangeMobile(
                    phone);
            call.enqueue(new ApiCallback(new ForwardingApiCallback(new VerifyPhoneSendCallback(this))));
            ApiCalls.trackCall(getUniqueTag(), call);
        }
    }

    public static CountDownTimer getCountDownTimer(VerifyPhoneNumActivity instance) {
        return instance.countDownTimer;
    }

    public static EditText getCodeEdit(VerifyPhoneNumActivity instance) {
        return instance.codeEdit;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected final void init() {
        UserStore.Holder2.getInstance().getUserInfo();
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verify_code);
        sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
        mode = getIntent().getIntExtra("TAG", 1234);
        phoneNum = getIntent().getStringExtra("PhoneNum");
        String right = "";
        String title = getResources().getString(R.string.verify_phone_num_title);
        if (mode == 1234) {
            right = getResources().getString(R.string.next_str);
            title = getResources().getString(R.string.verify_phone_num_title);
            phoneEdit.setHint(R.string.cur_phone_hint_text);
            phoneEdit.setText(phoneNum);

            // When a current number was passed in, the code is requested right away and focus
            // moves to the code field; the keyboard runnable is posted 500 ms later.
            if (!TextUtils.isEmpty(phoneNum)) {
                sendVerifyCode();
                if (codeEdit != null) {
                    codeEdit.requestFocus();
                    codeEdit.postDelayed(new ShowVerifyKeyboardRunnable(this), 500);
                }
            }

        } else if (mode == 4321) {
            // New-number mode starts with an empty phone field and sends no code request on its
            // own.
            phoneEdit.setHint(R.string.new_phone_hint_text);
            title = getResources().getString(R.string.enter_new_phone_title);
            right = getResources().getString(R.string.complete);
        }
        // Modes other than the two above keep the default title and an empty right-button text.
        initTitle(R.mipmap.back, title, right);
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == mBtnRight) {
            // Both modes run the same checks: number empty, number format, then code empty; a
            // request is sent only when all pass.
            if (mode == 1234) {
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.phone_null_tips));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showToast(this, getString(R.string.phone_error_tips));
                } else {
                    String verifyCode = codeEdit.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.showToast(this, getString(R.string.code_null_tips));
                    } else {
                        showLoadingDialog(getString(R.string.loading));
                        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).checkBeforeMobile(
                                phone, verifyCode);
                        // Mode 1234 checks the current number and code with checkBeforeMobile, and
                        // VerifyPhoneRestartCallback handles the reply.
                        call.enqueue(new ApiCallback(new ForwardingApiCallback(new VerifyPhoneRestartCallback(this))));
                        ApiCalls.trackCall(getUniqueTag(), call);
                    }
                }
            } else if (mode == 4321) {
                final String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.phone_null_tips));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showToast(this, getString(R.string.phone_error_tips));
                } else {
                    String verifyCode = codeEdit.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.showToast(this, getString(R.string.code_null_tips));
                    } else {
                        showLoadingDialog(getString(R.string.loading));
                        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).checkNewMobile(
                                phone, verifyCode);
                        // Mode 4321 checks the new number, and NewPhoneBindCallback receives the
                        // entered number along with the reply.
                        call.enqueue(new BaseResponseCheckNewMobileCallback(new ForwardingApiCallback(new NewPhoneBindCallback(this, phone))));
                        ApiCalls.trackCall(getUniqueTag(), call);
                    }
                }
            }
        } else if (v == sendCodeButton) {
            sendVerifyCode();
        }
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops any further ticks once the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

}
