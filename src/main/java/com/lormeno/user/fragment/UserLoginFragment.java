/*
 * Runs the account and password login form. It prefills the account from saved preferences,
 * toggles password visibility, checks the inputs for emptiness and opens company registration. It
 * stays registered with EventBus from onCreate to onDestroy. An UpdateEvent whose tag carries
 * "phone" copies the number that follows into the account field, which is how the registration
 * screen's update button hands a number back.
 */
package com.lormeno.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.fragment.BaseFragment;
import com.lormeno.user.activity.RegisterActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.CursorToEndWatcher;
import unnamed.ToastUtils;
import unnamed.UpdateEvent;

public class UserLoginFragment extends BaseFragment implements View.OnClickListener {


    //Views
    private EditText accountInput;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private TextView loginButton;
    private TextView registerButton;
    //Data
    private SharedPreferences prefs;
    /**
     * Starts false, so the first tap on the toggle reveals the password.
     */
    private boolean passwordVisible = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_toggle:
                // Each tap flips both the icon and the transformation:
                // HideReturnsTransformationMethod shows the characters, and
                // PasswordTransformationMethod masks them again.
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.normal_pwd_icon);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    passwordToggle.setImageResource(R.drawable.look_pwd_icon);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                break;
            case R.id.login_button:
                Analytics.trackEvent(getActivity(), "login_Account_click");
                // The account is trimmed but the password is taken as typed, so a password made
                // only of spaces passes the empty check.
                String account = accountInput.getText().toString().trim();
                if ("".equals(account)) {
                    ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_empty_account));
                } else {
                    String password = passwordInput.getText().toString();
                    if ("".equals(password)) {
                        ToastUtils.showTextToast(getActivity(), getStringOrEmpty(R.string.tip_empty_password));
                    } else {
                        // Login parameters: fixed appId and type, with the account as loginId and
                        // the password as code.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("appId", "web-elearning");
                        map.put("loginId", account);
                        map.put("code", password);
                        map.put("type", "password");
                    }
                }
                break;

            case R.id.register_button: // 定向到企业注册页
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroy; moving only one of them
        // breaks the pairing, and EventBus throws if the same subscriber registers twice.
        super.onCreate(savedInstanceState);
        // 注册广播
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        accountInput = (EditText) rootView.findViewById(R.id.account_edit);
        passwordInput = (EditText) rootView.findViewById(R.id.password_edit);
        passwordToggle = (ImageView) rootView.findViewById(R.id.password_toggle);
        loginButton = (TextView) rootView.findViewById(R.id.login_button);
        registerButton = (TextView) rootView.findViewById(R.id.register_button);
        // 获取Activity的SharedPreferences
        prefs = getActivity().getSharedPreferences("xiaoshoutong", Context.MODE_PRIVATE);
        prefs.edit();
        // 获取prefs里存放的用户名phone并输入到accountInput
        String phone = prefs.getString("phone", "");
        if (!phone.equals("")) {
            accountInput.setText(phone);
            Selection.setSelection(accountInput.getText(), phone.length());
        }
        passwordInput.addTextChangedListener(new CursorToEndWatcher(this));
        passwordToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭广播
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent e) {
        // Matches any tag containing "phone" and drops its first five characters, the prefix
        // length, so "phone12345678901" becomes "12345678901". This relies on the tag starting
        // with "phone", as RegisterBusinessFragment builds it.
        if (e.tag.contains("phone")) {
            accountInput.setText(e.tag.substring("phone".length()));
        }
    }
}
