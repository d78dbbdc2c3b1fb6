/*
 * Drives a login screen: it checks the typed user name and password, sends them to an SSO login
 * endpoint, and on success fetches the personal details before switching to MainActivity and
 * closing the host activity. The last successful user name is kept in shared preferences under
 * "phone" and prefilled on the next visit. After login succeeds, the details request runs 200 ms
 * later. Its result is stored in AppContext, and mFlag, if set, is broadcast as a MessageEvent.
 * The fragment stays subscribed to EventBus from onCreate to onDestroy, so a "phone" event can
 * refill the user name field.
 */
package com.lormeno.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.activity.ForgetPasswordActivity;
import com.lormeno.activity.MainActivity;
import com.lormeno.activity.RegisterActivity;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.dialog.ProgressHUD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginFragment extends BaseFragment implements View.OnClickListener{
    private EditText mEtUserName;
    private EditText mEtPassWord;
    private ImageView mIvEye;
    private TextView mTvForgetPwd;
    private TextView mBtnLogin;
    private TextView mBtnRegister;
    ProgressHUD mProgressHUD;

    /**
     * Starts false, so the first tap on the eye icon reveals the password and the next tap masks
     * it again.
     */
    private boolean isVisibale = false;
    SharedPreferences sharedPreferences;
    /**
     * Kept as a field so the login callback can write the user name once the server accepts it.
     */
    SharedPreferences.Editor editor;
    /**
     * An empty string means no MessageEvent is posted after the details are fetched; setFlag
     * replaces it.
     */
    private String mFlag = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtUserName = (EditText) view.findViewById(R.id.userloginfragment_et_username);
        mEtPassWord = (EditText) view.findViewById(R.id.userloginfragment_et_password);
        mIvEye = (ImageView) view.findViewById(R.id.userloginfragment_iv_eyes);
        mTvForgetPwd = (TextView) view.findViewById(R.id.forgetpasswordfragment_tv_forget_password);
        mBtnLogin = (TextView) view.findViewById(R.id.userloginfragment_btn_login);
        mBtnRegister = (TextView) view.findViewById(R.id.userloginfragment_btn_register);

        // The "phone" key read here is the same one login() writes after a successful login, which
        // is how the last user name comes back.
        sharedPreferences = this.getActivity().getSharedPreferences("xiaoshoutong", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String user = sharedPreferences.getString("phone", "");
        if (!user.equals("")) {
            mEtUserName.setText(user);
            // Moves the cursor to the end of the prefilled name so typing appends to it.
            Spannable spanText = mEtUserName.getText();
            Selection.setSelection(spanText, user.length());
        }
        mEtPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // After every edit, the cursor is forced to the end of the password text.
                Selection.setSelection(s, s.length());
            }
        });

        mIvEye.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's whole life, not just its view's, and is released
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // substring(5) drops the first five characters, the length of "phone". For example,
        // "phone555123" leaves "555123" in the user name field.
        if (event.getMessage().contains("phone")) {
            mEtUserName.setText(event.getMessage().substring(5));
        }
    }

    public void setFlag(String flag) {
        mFlag = flag;
    }

    /**
     * All four clickable views set this fragment as their listener in initView, so they are told
     * apart here by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userloginfragment_iv_eyes:
                // Each tap swaps both the icon and the transformation method, keeping isVisibale
                // in step with what is shown.
                if (isVisibale) {
                    mIvEye.setImageResource(R.mipmap.icon_iv_login_eyes);
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisibale = false;//文本隐藏
                } else {
                    mIvEye.setImageResource(R.mipmap.icon_iv_eyes_open);
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisibale = true;//文本可见
                }
                break;
            case R.id.userloginfragment_btn_login://登录
                login();
                break;
            case R.id.forgetpasswordfragment_tv_forget_password://忘记密码
                Intent intentfroget = new Intent(this.getActivity(), ForgetPasswordActivity.class);
                getActivity().startActivity(intentfroget);
                break;
            case R.id.userloginfragment_btn_register://注册
                Intent intentRegister = new Intent(getActivity(), RegisterActivity.class);
                getActivity().startActivity(intentRegister);
                break;
        }
    }


    private void login() {
        // Only the user name is trimmed, so spaces around the password are sent as typed.
        final String userName = mEtUserName.getText().toString().trim();
        if ("".equals(userName)) {
            ToastUtil.showToastCustom(getActivity(), "用户名不能为空！");
            return;
        }

        String password = mEtPassWord.getText().toString();
        if ("".equals(password)) {
            ToastUtil.showToastCustom(getActivity(), "密码不能为空！");
            return;
        }

        // Request fields: appId is fixed, loginId is the user name, code is the password, and type
        // marks a password login.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", "web-elearning");
        map.put("loginId", userName);
        map.put("code", password);
        map.put("type", "password");

        XutilsHelp.getDateByNet(getActivity(), "https://m.elearn-portal.example/portal/sso/login", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Only FINISH is handled, so any other result from the login request leaves the
                // screen unchanged.
                switch (taskResult) {
                    case FINISH:
                        ToastUtil.showToastCustom2(UserLoginFragment.this.getActivity(), R.mipmap.icon_message_right_bg,
                                "登录成功", 0);
                        editor.putString("phone", userName);
                        // commit() writes synchronously, so the stored name is in place before the
                        // screen is replaced.
                        editor.commit();

                        // The Handler is tied to the looper of the thread running this callback,
                        // and getPersonInfo runs there 200 ms later.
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

    /**
     * 获取个人信息
     */
    private void getPersonInfo() {
        XutilsHelp.getDateByNet(getActivity(), "https://m.elearn-portal.example/web-elearning-client/app/personalDetails/getDetails", null, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        try {
                            // The body must be a JSON object whose "d" value, taken as text, is
                            // what Gson maps to UserBean. If "d" is missing or the body is not
                            // JSON, the JSONException skips the storing and flag steps.
                            JSONObject jsObj = new JSONObject(value);
                            UserBean userBean = new Gson().fromJson(jsObj.getString("d"), UserBean.class);
                            AppContext.getInstance().saveUserInfo(userBean);
                            AppContext.getInstance().setLogin(true);
                            // The posted event carries mFlag as its message and reaches every
                            // MessageEvent subscriber, including this fragment if the flag
                            // contains "phone".
                            if (!mFlag.equals("")) {
                                MessageEvent event = new MessageEvent(mFlag);
                                EventBus.getDefault().post(event);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Navigation runs whether or not parsing succeeded, so MainActivity opens
                        // even when no user info was saved.
                        Intent intentLogin = new Intent(UserLoginFragment.this.getActivity(), MainActivity.class);
                        UserLoginFragment.this.getActivity().startActivity(intentLogin);
                        UserLoginFragment.this.getActivity().finish();

                        break;
                    // START needs no action, and the listener is called again with the final
                    // result.
                    case START:
                        break;
                    // Any other result still marks the app as logged in, posts the flag, and opens
                    // MainActivity, but stores no UserBean.
                    default:

                        AppContext.getInstance().setLogin(true);
                        if (mFlag != null && !"".equals(mFlag)) {
                            MessageEvent event = new MessageEvent(mFlag);
                            EventBus.getDefault().post(event);
                        }
                        Intent intentLogin1 = new Intent(UserLoginFragment.this.getActivity(), MainActivity.class);
                        UserLoginFragment.this.getActivity().startActivity(intentLogin1);
                        UserLoginFragment.this.getActivity().finish();

                        break;
                }
            }


        });
    }
}
