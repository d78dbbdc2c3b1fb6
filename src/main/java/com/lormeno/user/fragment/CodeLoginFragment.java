/*
 * Login screen that signs in with a phone number and a texted code. onViewCreated binds the views,
 * attaches helper listeners and watchers built with this fragment, and pre-fills the phone number
 * saved under "phone" in the fragment's shared preferences. onClick checks the number, empty first
 * and then format via PhoneUtils, before passing it to a.getAuthCode$e3fdaed or, with the code, to
 * a.login$e3fdaed, each with a callback that holds this fragment. The public static methods give
 * those helper classes access to private views, the timer, the preferences and the loading dialog.
 * onDestroyView cancels calls under the fragment's tag and removes the layout listener added in
 * onViewCreated.
 */
package com.lormeno.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.user.activity.QidaEmailLoginActivity;
import com.lormeno.view.dialog.ConfirmDialog;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ClearInputClickListener;
import unnamed.CodeLoginAuthRunnable;
import unnamed.CodeLoginClearClickListener;
import unnamed.CodeLoginCodeWatcher;
import unnamed.CodeLoginLayoutListener;
import unnamed.CodeLoginPhoneWatcher;
import unnamed.CodeLoginResultCallback;
import unnamed.CodeLoginSendCodeCallback;
import unnamed.CodeLoginSubmitClickListener;
import unnamed.CodeLoginTimer;
import unnamed.LoginUserInfoListener;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

public class CodeLoginFragment extends BaseFragment implements View.OnClickListener {

    private View qidaBindTip;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView authCodeButton;
    private TextView loginButton;
    private ImageView clearPhoneButton;
    private ImageView clearCodeButton;
    private View enterpriseLoginButton;
    private View enterpriseQuestionButton;
    private View footerView;
    private TextView agreementText;
    /**
     * 60000 ms total at a 1000 ms interval gives one tick a second for 60 seconds; other classes
     * reach it through getCountDownTimer.
     */
    private CountDownTimer countDownTimer = new CodeLoginTimer(this, 60000L, 1000L);
    private SharedPreferences preferences;
    /**
     * Starts as ""; the local phoneNumber in onClick shadows it and does not assign it, and
     * getPhoneNumber is the only reader here.
     */
    public String phoneNumber = "";
    /**
     * Kept so onDestroyView can remove the exact instance added in onViewCreated.
     */
    private CodeLoginLayoutListener layoutListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.code_login_fragment, container, false);
        return content;
    }

    @Override
    public void onDestroyView() {
        ApiCalls.cancelCalls(getUniqueTag());
        // Must run before super.onDestroyView, while getView still returns the view the listener
        // was added to.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing extra counts as false, which hides the bind tip.
        boolean afterQidaBind = getActivity().getIntent()
                .getBooleanExtra("after_qida_bind", false);
        phoneInput = (EditText) view.findViewById(R.id.input_phone);
        authCodeButton = (TextView) view.findViewById(R.id.send_auth_btn);
        codeInput = (EditText) view.findViewById(R.id.input_auth);
        loginButton = (TextView) view.findViewById(R.id.login_btn);
        clearPhoneButton = (ImageView) view.findViewById(R.id.clear_input_phone);
        clearCodeButton = (ImageView) view.findViewById(R.id.clear_input_auth);
        enterpriseLoginButton = view.findViewById(R.id.enterprise_user_btn);
        enterpriseQuestionButton = view.findViewById(R.id.enterprise_user_question_btn);
        qidaBindTip = view.findViewById(R.id.qida_bind_tip);

        if (afterQidaBind) {
            qidaBindTip.setVisibility(View.VISIBLE);
        } else {
            qidaBindTip.setVisibility(View.GONE);
        }

        clearPhoneButton.setOnClickListener(new ClearInputClickListener(this));
        clearCodeButton.setOnClickListener(new CodeLoginClearClickListener(this));
        enterpriseLoginButton.setOnClickListener(this);
        enterpriseQuestionButton.setOnClickListener(this);
        footerView = view.findViewById(R.id.footer_view);
        agreementText = (TextView) view.findViewById(R.id.agreement_text);
        String agreementText1 = getStringOrEmpty(R.string.register_agreement);
        // Only the contract part is wrapped in a font tag, so after Html.fromHtml it alone is
        // colored; the whole string is parsed as HTML, so markup in either string resource is
        // interpreted too.
        String agreementText2 = "<font color='#f25858'>" + getStringOrEmpty(R.string.register_contain_contract) + "</font>";
        String agreementString = agreementText1 + agreementText2;
        agreementText.setText(Html.fromHtml(agreementString));
        agreementText.setOnClickListener(new CodeLoginSubmitClickListener(this));
        phoneInput.addTextChangedListener(new CodeLoginPhoneWatcher(this));
        codeInput.addTextChangedListener(new CodeLoginCodeWatcher(this));
        // The assignment inside the call keeps the reference needed for removal.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new CodeLoginLayoutListener(this, view));
        preferences = getActivity().getSharedPreferences("xiaoshoutong",
                Context.MODE_PRIVATE);
        String originPhoneNumber = preferences.getString("phone", "");
        // Pre-fills only a non-empty saved number, then puts the caret at the end; e.g. 11
        // characters puts the selection at 11.
        if (!TextUtils.isEmpty(originPhoneNumber)) {
            phoneInput.setText(originPhoneNumber);
            Editable etext = phoneInput.getText();
            Selection.setSelection(etext, etext.length());
        }
        authCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.send_auth_btn:
                // check phone number
                String phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
                // The toast is shown only while the fragment has a host.
                if (TextUtils.isEmpty(phoneNumber) && getHost() != null) {
                    ToastUtils.showTextToast(getActivity(),
                            getString(R.string.register_album_input_phone));
                } else if (!PhoneUtils.isMobileNumber(phoneNumber) && getHost() != null) {
                    ToastUtils.showTextToast(getActivity(),
                            getString(R.string.join_business_phone_invalid));
                } else {

                    showLoading();
                    a.getAuthCode$e3fdaed(this, phoneNumber,
                            "1", new CodeLoginSendCodeCallback(this));
                }
                break;
            case R.id.login_btn:
                // Both events are logged on every tap, before validation, so rejected attempts are
                // counted too.
                Analytics.onEvent(getActivity(), "login_identifyingCode_click");
                HashMap<String, String> params = new HashMap<>();
                params.put("kx_login", "\u5f00\u5b66\u7528\u6237\u76f4\u63a5\u767b\u5f55");
                Analytics.onEventWithMap(getActivity(), "login", params);
                // check phone number
                String mobile = phoneInput.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(mobile)) {
                    if (getHost() != null) {
                        ToastUtils.showTextToast(getActivity(),
                                getString(R.string.register_album_input_phone));
                    }
                } else if (!PhoneUtils.isMobileNumber(mobile)) {
                    if (getHost() != null) {
                        ToastUtils.showTextToast(getActivity(),
                                getString(R.string.join_business_phone_invalid));
                    }
                } else {
                    // check code
                    String authCode = codeInput.getText().toString();
                    // Unlike the phone, the code keeps its spaces; only an exactly empty string is
                    // rejected here.
                    if (authCode.equals("") && getHost() != null) {
                        ToastUtils.showTextToast(getActivity(), getString(R.string.login_no_auth_msg));
                    } else {
                        showLoading();
                        a.login$e3fdaed(this, mobile, authCode,
                                new CodeLoginResultCallback(this, mobile));
                    }
                }
                break;
            case R.id.enterprise_user_btn:
                Analytics.onEvent(getActivity(), "enterprise_user");
                Intent qidaIntent = new Intent(getActivity(), QidaEmailLoginActivity.class);
                getActivity().startActivity(qidaIntent);
                break;
            case R.id.enterprise_user_question_btn:
                Analytics.onEvent(getActivity(), "enterprise_user_question");
                final ConfirmDialog confirmDialog = new ConfirmDialog();
                // Buttons are hidden, so the dialog only shows the empty title, the description
                // and the contact text.
                confirmDialog.hideButtons(true);
                confirmDialog.show3(getActivity(), getChildFragmentManager(), "",
                        getStringOrEmpty(R.string.enterprise_user_description),
                        getStringOrEmpty(R.string.enterprise_user_contact), null);
                break;
            default:
                break;
        }
    }

    /**
     * This and the other static getters let helper classes read the fragment's private fields.
     */
    public static EditText getPhoneInput(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.phoneInput;
    }

    public static EditText getCodeInput(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.codeInput;
    }

    /**
     * Runs the same two phone checks as the send button; on success it shows the stripped number
     * above the suffix text, one line each, in a dialog given a CodeLoginAuthRunnable that holds
     * that number.
     */
    public static void confirmAuthCode(CodeLoginFragment codeLoginFragment) {
        String phoneNumber = codeLoginFragment.phoneInput.getText()
                .toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber) && codeLoginFragment.getHost() != null) {
            ToastUtils.showTextToast(codeLoginFragment.getActivity(),
                    codeLoginFragment.getString(R.string.register_album_input_phone));
        } else if (!PhoneUtils.isMobileNumber(phoneNumber) && codeLoginFragment.getHost() != null) {
            ToastUtils.showTextToast(codeLoginFragment.getActivity(),
                    codeLoginFragment.getString(R.string.join_business_phone_invalid));
        } else {
            String confirmMessage2 = codeLoginFragment.getStringOrEmpty(R.string.login_confirm_msg_suf);
            Spanned confirmMessage = Html.fromHtml(phoneNumber + "<br />" + confirmMessage2);
            final ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show2(codeLoginFragment.getActivity(), codeLoginFragment.getChildFragmentManager(), "", confirmMessage,
                    new CodeLoginAuthRunnable(codeLoginFragment, phoneNumber));
        }
    }

    public static ImageView getClearPhoneButton(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.clearPhoneButton;
    }

    public static ImageView getClearCodeButton(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.clearCodeButton;
    }

    public static TextView getLoginButton(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.loginButton;
    }

    public static TextView getAuthCodeButton(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.authCodeButton;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; returns 0 when the fragment has
     * no host or the resource id is not found.
     */
    public static int getStatusBarHeight(CodeLoginFragment codeLoginFragment) {
        int statusBarHeight = 0;
        if (codeLoginFragment.getHost() != null) {
            Resources resources = codeLoginFragment.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static CountDownTimer getCountDownTimer(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.countDownTimer;
    }

    /**
     * Acts only when the host is LoginActivity; any other host is ignored.
     */
    public static void hideLoadingDialog2(CodeLoginFragment codeLoginFragment) {
        FragmentActivity fa = codeLoginFragment.getActivity();
        if (fa != null && fa instanceof LoginActivity) {
            LoginActivity la = (LoginActivity) fa;
            la.hideLoadingDialog();
        }
    }

    public static View getFooterView(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.footerView;
    }

    public static void showLoadingDialog(CodeLoginFragment codeLoginFragment) {
        codeLoginFragment.showLoading();
    }

    public static String getPhoneNumber(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.phoneNumber;
    }

    /**
     * No shared flag guards this dialog, so each call asks LoginActivity to show it again.
     */
    private void showLoading() {
        FragmentActivity fa = getActivity();
        if (fa != null && fa instanceof LoginActivity) {
            LoginActivity la = (LoginActivity) fa;
            la.showLoadingDialog(fa.getString(R.string.login_loading));
        }
    }

    /**
     * Shows the dialog first, then calls a.getUserInfo with a LoginUserInfoListener built from
     * this fragment.
     */
    public static void fetchUserInfo(CodeLoginFragment codeLoginFragment) {
        codeLoginFragment.showLoading();
        a.getUserInfo(codeLoginFragment,
                new LoginUserInfoListener(codeLoginFragment));
    }

    public static SharedPreferences getPreferences(CodeLoginFragment codeLoginFragment) {
        return codeLoginFragment.preferences;
    }
}
