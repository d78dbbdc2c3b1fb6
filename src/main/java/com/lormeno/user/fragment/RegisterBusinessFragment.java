/*
 * Drives the company-registration form inside RegisterActivity: phone and code inputs with clear
 * buttons, a code request, the register submission, and links to the claim page and the agreement.
 * Each path first removes spaces from the phone text, then checks that it is non-empty and valid
 * before any dialog or request. The host activity's loading dialog is shown before each request.
 * Listener and callback classes, each given this fragment, reach its views, timer and loading
 * hooks through the static accessors. The update button posts an UpdateEvent carrying the phone
 * number for the login screen, then closes the activity.
 */
package com.lormeno.user.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.R;
import com.lormeno.activity.WebViewActivity;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.user.activity.RegisterActivity;
import com.lormeno.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.AuthCodeRequestTask;
import unnamed.ClearButtonVisibilityWatcher;
import unnamed.RegisterClearPhoneListener;
import unnamed.RegisterClearCodeListener;
import unnamed.RegisterPhoneFormatWatcher;
import unnamed.PhoneUtils;
import unnamed.RegisterCallback;
import unnamed.RegisterSubmitClickListener;
import unnamed.ToastUtils;
import unnamed.UpdateEvent;
import unnamed.VerifyCodeCallback;
import unnamed.VerifyCodeCountDownTimer;

public class RegisterBusinessFragment extends BaseFragment implements View.OnClickListener {

    // Views
    private View rootView;
    private ImageView clearPhoneButton;
    private ImageView clearCodeButton;
    private EditText phoneInput;
    private TextView getCodeButton;
    private EditText codeInput;
    private TextView agreementText;
    private View tipView;
    // Data
    private CountDownTimer countDownTimer = new VerifyCodeCountDownTimer(this, 30 * 1000, 1000);

    /**
     * This and the other static accessors expose private views to helper classes; each returns
     * null until onCreateView has run.
     */
    public static EditText getPhoneInput(RegisterBusinessFragment fragment) {
        return fragment.phoneInput;
    }

    // 关闭加载对话框
    public static void hideLoading(RegisterBusinessFragment fragment) {
        // Does nothing when the fragment is detached or hosted by another activity, so a callback
        // arriving after detachment just skips the call.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity instanceof RegisterActivity) {
            ((RegisterActivity) activity).hideLoadingDialog();
        }
    }

    public static EditText getCodeInput(RegisterBusinessFragment fragment) {
        return fragment.codeInput;
    }

    // 显示加载对话框
    private void finishToLogin() {
        // Only shows the host RegisterActivity's loading dialog, and only when the fragment is
        // attached to one; it does not finish or navigate.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            if (parentActivity instanceof RegisterActivity) {
                ((RegisterActivity) parentActivity).showLoading();
            }
        }
    }

    /**
     * Validates the phone like the form buttons do, then asks the user to confirm it. The dialog
     * body is the number, a line break and the confirm prompt. Confirming runs AuthCodeRequestTask
     * with the space-free number. Error toasts appear only while a host is attached.
     */
    public static void confirmPhone(RegisterBusinessFragment fragment) {

        // Spaces are removed before checking, so "123 4567 8901" is validated and used as
        // "12345678901".
        String phone = fragment.phoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone) && fragment.getHost() != null) {
            ToastUtils.showTextToast(fragment.getActivity(), fragment.getStringOrEmpty(R.string.tip_enter_phone_num));
        } else if (!PhoneUtils.isValidPhone(phone) && fragment.getHost() != null) {
            ToastUtils.showTextToast(fragment.getActivity(), fragment.getStringOrEmpty(R.string.tip_valid_phone_num));
        } else {
            Spanned spanned = Html.fromHtml(phone + "<br />" + fragment.getStringOrEmpty(R.string.tip_confirm_phone));
            new ConfirmDialog().show2(
                    fragment.getActivity(),
                    fragment.getChildFragmentManager(),
                    "",
                    spanned,
                    new AuthCodeRequestTask(fragment, phone));
        }
    }

    public static ImageView getClearPhoneButton(RegisterBusinessFragment fragment) {
        return fragment.clearPhoneButton;
    }

    public static ImageView getClearCodeButton(RegisterBusinessFragment fragment) {
        return fragment.clearCodeButton;
    }

    public static TextView getCodeButtonOf(RegisterBusinessFragment fragment) {
        return fragment.getCodeButton;
    }

    /**
     * One timer per fragment instance, built with 30 * 1000 and 1000 when the fragment is
     * constructed and shared with helpers through this accessor.
     */
    public static CountDownTimer getCountDownTimer(RegisterBusinessFragment fragment) {
        return fragment.countDownTimer;
    }

    /**
     * Lets outside callers show the loading dialog through finishToLogin.
     */
    public static void goBackToLogin(RegisterBusinessFragment fragment) {
        fragment.finishToLogin();
    }

    public static View getTipView(RegisterBusinessFragment fragment) {
        return fragment.tipView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update: { // 更正信息，跳转登陆
                // The tag is "phone" plus the space-free number, for example "phone12345678901";
                // UserLoginFragment strips the prefix and puts the rest in its account field. The
                // event is posted before finish() closes the activity.
                UpdateEvent e = new UpdateEvent("phone" + phoneInput.getText().toString().replaceAll(" ", ""));
                // 广播
                EventBus.getDefault().post(e);
                getActivity().finish();
                break;
            }
            // The request goes out only after both phone checks pass, and loading is shown first;
            // hideLoading(fragment) is the static hook for closing it.
            case R.id.btn_get_code: { // 获取验证码
                String phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_enter_phone_num));
                } else if (!PhoneUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_valid_phone_num));
                } else {
                    // show loading
                    finishToLogin();
                    // send verify code request
                    a.getAuthCode$e3fdaed(this, phoneNumber, "1", new VerifyCodeCallback(this));
                }
                break;
            }
            // Checks run in order (empty phone, invalid phone, empty code), so only the first
            // failure is toasted. The code is used as typed, untrimmed, and RegisterCallback
            // receives both phone and code.
            case R.id.btn_register: { // 提交注册验证
                String phone = phoneInput.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_enter_phone_num));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_valid_phone_num));
                } else {
                    String authCode = codeInput.getText().toString();
                    if (TextUtils.isEmpty(authCode)) {
                        ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_enter_verify_code));
                    } else {
                        // show loading
                        finishToLogin();

                        // Register
                        a.checkMobile$5affb401(this, phone, authCode, "0", "0", new RegisterCallback(this, phone, authCode));
                    }
                }
                break;
            }
            // Opens WebViewActivity with the integer extra "flag" set to 13 as its only input.
            case R.id.btn_claim: // 验证企业声明
                Intent claim = new Intent();
                claim.putExtra("flag", 13);
                claim.setClass(getActivity(), WebViewActivity.class);
                getActivity().startActivity(claim);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views are bound and listeners attached before the view is returned, so the accessors
        // work from here on.
        rootView = inflater.inflate(R.layout.fragment_register_business, container, false);
        rootView.findViewById(R.id.btn_register).setOnClickListener(this);
        phoneInput = (EditText) rootView.findViewById(R.id.input_phone_number);
        getCodeButton = (TextView) rootView.findViewById(R.id.btn_get_code);
        codeInput = (EditText) rootView.findViewById(R.id.input_verify_code);
        clearPhoneButton = (ImageView) rootView.findViewById(R.id.clear_phone_num);
        clearCodeButton = (ImageView) rootView.findViewById(R.id.clear_name);
        clearPhoneButton.setOnClickListener(new RegisterClearPhoneListener(this));
        clearCodeButton.setOnClickListener(new RegisterClearCodeListener(this));
        tipView = rootView.findViewById(R.id.room_tip);
        agreementText = (TextView) rootView.findViewById(R.id.agreement);
        // The agreement line is HTML: the first description string in the default color, then the
        // second in #2f85ff. A tap anywhere on the line runs RegisterSubmitClickListener.
        agreementText.setText(Html.fromHtml(getStringOrEmpty(R.string.register_description) + "<font color='#2f85ff'>" + getStringOrEmpty(R.string.register_description2) + "</font>"));
        agreementText.setOnClickListener(new RegisterSubmitClickListener(this));
        phoneInput.addTextChangedListener(new RegisterPhoneFormatWatcher(this));
        codeInput.addTextChangedListener(new ClearButtonVisibilityWatcher(this));
        ((LinearLayout) rootView.findViewById(R.id.btn_claim)).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.colour_claim)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
        getCodeButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_update).setOnClickListener(this);
        return rootView;
    }

    /**
     * Calls under this fragment's unique tag are cancelled before super.onDestroyView(), while the
     * views are still in place.
     */
    @Override
    public void onDestroyView() {
        // Cancel request sent by this
        ApiCalls.cancelCalls(getUniqueTag());
        super.onDestroyView();
    }

    /**
     * Analytics page timing starts in onResume and ends in onPause under the same page name, so
     * the two calls must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("register_Enterprise_pageView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("register_Enterprise_pageView");
    }
}
