/*
 * Signs a user in with a phone number and an SMS verification code. The phone field is prefilled
 * from private preferences. Sending a code validates the number, asks the server for a code, and
 * on success locks the send button behind a 60-second countdown. Logging in posts phone and code;
 * on success it saves the phone and, 200 ms later, fetches the profile. The profile is stored in
 * AppContext, the session is marked logged in, an EventBus message carrying mFlag is posted when
 * mFlag is non-empty, and MainActivity replaces the host activity.
 */
package com.lormeno.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.MainActivity;
import com.lormeno.activity.RegisterActivity;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.StringUtils;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:验证码登陆
 */

public class CodeLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEtPhone;
    private TextView mTvSendMessage;
    private EditText mEtCheckCode;
    private TextView mBtnLogin;
    private TextView mBtnRegister;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the EventBus message posted after login; it starts empty so no message is sent by
     * default. It must not be null, because getPersonInfo calls mFlag.equals on it.
     */
    private String mFlag="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_login, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds the views, opens the preferences file and its editor, which login later uses to save
     * the phone, and registers this fragment as the single click listener for the three buttons.
     */
    private void initView(View view) {
        mEtPhone = (EditText) view.findViewById(R.id.codeloginfragment_et_username);
        mTvSendMessage = (TextView) view.findViewById(R.id.codeloginfragment_btn_get_code);
        mEtCheckCode = (EditText) view.findViewById(R.id.codeloginfragment_et_password);
        mBtnLogin = (TextView) view.findViewById(R.id.codeloginfragment_btn_login);
        mBtnRegister = (TextView) view.findViewById(R.id.codeloginfragment_btn_register);
        sharedPreferences = getActivity().getSharedPreferences("xiaoshoutong", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Holds the phone saved by the last successful login, or "" if none has been saved, in
        // which case the field stays blank.
        String user = sharedPreferences.getString("phone", "");
        if (!user.equals("")) {
            mEtPhone.setText(user);
            Spannable spanText =  mEtPhone.getText();
            // Moves the cursor to the end of the prefilled number, for example to position 11 for
            // an 11-digit number, so typing appends instead of inserting at the start.
            Selection.setSelection(spanText, user.length());
        }
        mTvSendMessage.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
    }

    /**
     * Sets the message that getPersonInfo posts after a successful login; call it before the user
     * logs in for it to take effect.
     */
    public void setFlag(String flag){
        this.mFlag=flag;
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click from any other view is ignored.
        switch (v.getId()) {
            case R.id.codeloginfragment_btn_get_code: {
                sendCheckCode();
            }
            break;
            case R.id.codeloginfragment_btn_login: {
                login();
            }
            break;
            case R.id.codeloginfragment_btn_register: {
                Intent intentRegister = new Intent(getActivity(), RegisterActivity.class);
                getActivity().startActivity(intentRegister);
            }
            break;
        }
    }

    /**
     * Checks the phone first (empty, then format) and then the code, showing a toast and stopping
     * at the first failure, so no request is sent with bad input.
     */
    private void login() {
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastCustom(getActivity(), "请输入手机号后再试!");
            return;
        } else if (!StringUtils.isMobileNO(phone)) {
            ToastUtil.showToastCustom(getActivity(), "请输入正确的手机号!");
            return;
        }
        String code = mEtCheckCode.getText().toString();
        if (code.equals("")) {
            ToastUtil.showToastCustom(getActivity(), "验证码不能为空!");
        } else {
            // Request body for the login call: a fixed appId and type plus the entered phone as
            // loginId and the entered code.
            HashMap<String, Object> map = new HashMap<>();
            map.put("appId", "web-elearning");
            map.put("loginId", phone);
            map.put("code", code);
            map.put("type", "captcha");
            XutilsHelp.getDateByNet(getActivity(), "http://m.app-server.example/portal/sso/login", map, new XutilHttpListenet() {
                @Override
                public void onGetDateFinshClick(String value, TaskResult taskResult) {
                    switch (taskResult) {
                        case FINISH:
                            ToastUtil.showToastCustom2(getActivity(), R.mipmap.icon_message_right_bg, "登录成功", Toast.LENGTH_SHORT);
                            // Saving the phone here is what lets initView prefill it on the next
                            // visit; commit writes it synchronously.
                            editor.putString("phone", phone);
                            editor.commit();
                            // The Handler binds to the looper of the thread running this callback,
                            // and the profile request starts 200 ms after the success toast.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPersonInfo();
                                }
                            }, 200);
                            break;
                    }
                }
            }, false);
        }
    }

    /**
     * Runs the same phone checks as login, then requests a code for that number. Only a FINISH
     * result starts the countdown, so after any other result the button stays usable for a retry.
     */
    private void sendCheckCode() {
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastCustom(getActivity(), "请输入手机号后再试!");
            return;
        } else if (!StringUtils.isMobileNO(phone)) {
            ToastUtil.showToastCustom(getActivity(), "请输入正确的手机号!");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        XutilsHelp.getDateByNet(getActivity(), "http://m.app-server.example/web-elearning-client/app/appRegist/sendLoginVecode", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        // Disabling the button before starting the timer blocks a second request
                        // until onFinish turns it back on.
                        mTvSendMessage.setEnabled(false);
                        mTvSendMessage.setClickable(false);
                        timer.start();
                        ToastUtil.showToastCustom(getActivity(), "发送验证码成功！");
                        break;
                }
            }
        }, false);
    }

    /**
     * One-shot 60-second countdown that ticks once per second. It is created with the fragment and
     * restarted by each successful send.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4 500 ms left shows as "4s", and the last tick shows
            // "0s" or "1s" depending on timing.
            mTvSendMessage.setText("已发送" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button to its clickable state and original label once the 60 seconds
            // are up.
            mTvSendMessage.setClickable(true);
            mTvSendMessage.setEnabled(true);
            mTvSendMessage.setText("发送验证码");
        }
    };

    /**
     * Fetches the logged-in user's details with no parameters and, on FINISH, reads the JSON field
     * "d" into a UserBean and saves it in AppContext before marking the session logged in.
     */
    private void getPersonInfo() {
        XutilsHelp.getDateByNet(getActivity(), "http://m.app-server.example/web-elearning-client/app/personalDetails/getDetails", null, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        try {
                            JSONObject jsObj = new JSONObject(value);
                            UserBean userBean = new Gson().fromJson(jsObj.getString("d"), UserBean.class);
                            AppContext.getInstance().saveUserInfo(userBean);
                            AppContext.getInstance().setLogin(true);
                            // Subscribers such as HomeFragment react to messages like "login" or
                            // "choosetag" by reloading their data.
                            if (!mFlag.equals("")) {
                                MessageEvent event = new MessageEvent(mFlag);
                                EventBus.getDefault().post(event);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so MainActivity is opened and the host
                        // activity finished even when parsing the profile throws a JSONException.
                        Intent intentLogin = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(intentLogin);
                        getActivity().finish();
                        break;
                    default:
                        AppContext.getInstance().setLogin(true);
                        if (!mFlag.equals("")) {
                            MessageEvent event = new MessageEvent(mFlag);
                            EventBus.getDefault().post(event);
                        }
                        Intent intentLogin1 = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(intentLogin1);
                        getActivity().finish();
                        break;
                }

            }
        });
    }
}
