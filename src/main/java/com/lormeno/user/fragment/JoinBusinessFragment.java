/*
 * Registration screen taking a phone number, a texted code and a password. onViewCreated binds
 * views through the saved rootView, attaches helper listeners and watchers, styles the agreement
 * and notification links, and sets this fragment as click handler. onClick checks the phone
 * (empty, then format via PhoneUtils) before a.getAuthCode$e3fdaed, or checks phone, code and
 * password in that order before a.checkMobile$5affb401 with a RegisterResultCallback holding all
 * three. onResume and onPause bracket the page-view analytics, and onDestroyView cancels calls
 * under the fragment's tag. The public static methods give the helper classes access to private
 * views, the timer and the loading dialog.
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

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.JoinAuthRunnable;
import unnamed.JoinClearClickListener;
import unnamed.JoinClearCodeListener;
import unnamed.JoinClearPhoneListener;
import unnamed.JoinCodeWatcher;
import unnamed.JoinCountDownTimer;
import unnamed.JoinPasswordWatcher;
import unnamed.JoinPhoneWatcher;
import unnamed.JoinSendCodeCallback;
import unnamed.JoinSubmitClickListener;
import unnamed.PhoneUtils;
import unnamed.RegisterResultCallback;
import unnamed.ToastUtils;

public class JoinBusinessFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private TextView authCodeButton;
    private ImageView clearPhoneButton;
    private ImageView clearCodeButton;
    private ImageView clearPasswordButton;

    private View rootView;
    private View footerView;
    private TextView agreementText;

    /**
     * 30000 ms at a 1000 ms interval gives one tick a second; other classes reach it through
     * getCountDownTimer.
     */
    private CountDownTimer mAuthCodeTimer = new JoinCountDownTimer(this, 30000L, 1000L);// 验证码倒计时30秒可用

    public static EditText getPhoneInput(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.phoneInput;
    }

    public static EditText getCodeInput(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.codeInput;
    }

    public static EditText getPasswordInput(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.passwordInput;
    }

    /**
     * Same two phone checks as the send button, each toast only while hosted; on success a dialog
     * shows the stripped number above the suffix text and is given a JoinAuthRunnable holding that
     * number.
     */
    public static void confirmAuthCode(JoinBusinessFragment joinBusinessFragment) {
        String phoneNumber = joinBusinessFragment.phoneInput.getText()
                .toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber) && joinBusinessFragment.getHost() != null) {
            ToastUtils.showTextToast(joinBusinessFragment.getActivity(), joinBusinessFragment.getString(R.string.register_album_input_phone));
        } else if (!PhoneUtils.isMobileNumber(phoneNumber) && joinBusinessFragment.getHost() != null) {
            ToastUtils.showTextToast(joinBusinessFragment.getActivity(), joinBusinessFragment.getString(R.string.join_business_phone_invalid));
        } else {
            String confirmMessageSuf = joinBusinessFragment.getStringOrEmpty(R.string.login_confirm_msg_suf);
            Spanned confirmMessage = Html.fromHtml(phoneNumber + "<br />" + confirmMessageSuf);
            final ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show2(joinBusinessFragment.getActivity(), joinBusinessFragment.getChildFragmentManager(), "", confirmMessage,
                    new JoinAuthRunnable(joinBusinessFragment, phoneNumber));
        }
    }

    public static ImageView getClearPhoneButton(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.clearPhoneButton;
    }

    public static ImageView getClearCodeButton(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.clearCodeButton;
    }

    public static ImageView getClearPasswordButton(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.clearPasswordButton;
    }

    /**
     * Acts only when the host is RegisterActivity; other hosts are ignored.
     */
    public static void hideLoadingDialog3(JoinBusinessFragment joinBusinessFragment) {
        FragmentActivity fa = joinBusinessFragment.getActivity();
        if (fa != null && fa instanceof RegisterActivity) {
            RegisterActivity ra = (RegisterActivity) fa;
            ra.hideLoadingDialog();
        }
    }

    public static TextView getAuthCodeButton(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.authCodeButton;
    }

    public static CountDownTimer getCountDownTimer(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.mAuthCodeTimer;
    }

    public static void showLoadingDialog(JoinBusinessFragment joinBusinessFragment) {
        joinBusinessFragment.showLoading();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Stored so onViewCreated can look up views through it; it is the view Android then passes
        // to onViewCreated.
        rootView = inflater.inflate(R.layout.join_business_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view started in onResume, so each visible period is one start/end pair.
        Analytics.onPageEnd("register_join_pageView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("register_join_pageView");
    }

    @Override
    public void onDestroyView() {
        // Cancels requests made under this fragment's unique tag before the view is torn down.
        ApiCalls.cancelCalls(getUniqueTag());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.reg_btn_join).setOnClickListener(this);
        phoneInput = (EditText) rootView.findViewById(R.id.join_input_phone);
        authCodeButton = (TextView) rootView.findViewById(R.id.join_send_auth_btn);
        codeInput = (EditText) rootView.findViewById(R.id.join_input_auth);
        passwordInput = (EditText) rootView.findViewById(R.id.join_pwd);

        clearPhoneButton = (ImageView) view.findViewById(R.id.clear_input_phone);
        clearCodeButton = (ImageView) view.findViewById(R.id.clear_input_auth);
        clearPasswordButton = (ImageView) view.findViewById(R.id.clear_input_pwd);

        // Each clear button gets its own listener class built with this fragment; which input each
        // clears is set in those classes.
        clearPhoneButton.setOnClickListener(new JoinClearClickListener(this));
        clearCodeButton.setOnClickListener(new JoinClearPhoneListener(this));
        clearPasswordButton.setOnClickListener(new JoinClearCodeListener(this));
        footerView = view.findViewById(R.id.footer_view);
        agreementText = (TextView) view.findViewById(R.id.agreement_text);
        String agreementText1 = getStringOrEmpty(R.string.register_agreement);
        // Only the contract part is wrapped in a font tag, so after Html.fromHtml it alone is
        // colored.
        String agreementText2 = "<font color='#2f85ff'>" + getStringOrEmpty(R.string.register_contain_contract) + "</font>";
        String agreementString = agreementText1 + agreementText2;
        agreementText.setText(Html.fromHtml(agreementString));
        agreementText.setOnClickListener(new JoinSubmitClickListener(this));
        phoneInput.addTextChangedListener(new JoinPhoneWatcher(this));
        codeInput.addTextChangedListener(new JoinCodeWatcher(this));
        passwordInput.addTextChangedListener(new JoinPasswordWatcher(this));

        LinearLayout systemNotifications = (LinearLayout) rootView.findViewById(R.id.join_system_notifications);
        // The whole layout row is clickable, not just its underlined text.
        systemNotifications.setOnClickListener(this);

        TextView vcUnderline = (TextView) rootView.findViewById(R.id.join_system_notifications_underline);
        vcUnderline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // This fragment handles clicks from the send button, the join button and the notifications
        // row.
        authCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.join_send_auth_btn:
                // Unlike the login screen, these toasts are not guarded by getHost.
                String phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showTextToast(getActivity(), getString(R.string.register_album_input_phone));
                } else if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showTextToast(getActivity(), getString(R.string.join_business_phone_invalid));
                } else {

                    showLoading();
                    a.getAuthCode$e3fdaed(this, phoneNumber,
                            "1", new JoinSendCodeCallback(this));
                }
                break;
            case R.id.reg_btn_join:
                // First failing check shows its toast and stops; e.g. a valid phone and code
                // "1234" with an empty password shows the password toast and sends nothing.
                String phone = phoneInput.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    // 手机号为空
                    ToastUtils.showTextToast(getActivity(), getString(R.string.register_album_input_phone));
                } else if (!PhoneUtils.isMobileNumber(phone)) {
                    // 手机号格式错误
                    ToastUtils.showTextToast(getActivity(), getString(R.string.join_business_phone_invalid));
                } else {
                    String code = codeInput.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        // 验证码为空
                        ToastUtils.showTextToast(getActivity(), getString(R.string.join_bus_code_length_error));
                    } else {
                        String pwd = passwordInput.getText().toString();
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtils.showTextToast(getActivity(), getString(R.string.join_bus_password_length_error));
                        } else {
                            showLoading();
                            // Passes "1" as getAuthCode does; the callback keeps phone, code and
                            // password for use after the call returns.
                            a.checkMobile$5affb401(this, phone, code, "1", pwd,
                                    new RegisterResultCallback(this, phone, code, pwd));
                        }
                    }
                }
                break;
            case R.id.join_system_notifications:
                Intent proMsgIntent = new Intent();
                // WebViewActivity is started with this flag extra and no other data.
                proMsgIntent.putExtra("flag", 13);
                proMsgIntent.setClass(getActivity(), WebViewActivity.class);
                getActivity().startActivity(proMsgIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows RegisterActivity's own loading view with no message; other hosts get nothing.
     */
    private void showLoading() {
        FragmentActivity fa = getActivity();
        if (fa != null && fa instanceof RegisterActivity) {
            RegisterActivity ra = (RegisterActivity) fa;
            ra.showLoading();
        }
    }

    public static View getFooterView(JoinBusinessFragment joinBusinessFragment) {
        return joinBusinessFragment.footerView;
    }
}
