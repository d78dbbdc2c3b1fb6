/*
 * Shows the account that was just registered and, when the complete button is tapped, logs in with
 * the phone and password it was given, fetches the profile and moves on to MainActivity. init
 * reads every value from the launching Intent. The phone and password are kept in fields for
 * login, while the head image, user id, tenant name and type only fill the views. login posts the
 * credentials, and only a FINISH result leads on to getPersonInfo. Its callback stores the user in
 * AppContext, posts a "login" MessageEvent on EventBus, starts MainActivity and closes this
 * screen.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.customview.CircularImage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册成功
 * */
public class RegisterOKActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTitle;

    private CircularImage mIvHead;

    private TextView mTvTenantName;

    private TextView mTvTenantID;

    /**
     * Filled from the Intent extras in init and sent as loginId and code by login. getStringExtra
     * returns null when an extra is absent, so the empty default is replaced by null in that case.
     */
    private String phone = "";
    private String password = "";

    @Override
    protected void init() {
        findViewById(R.id.registerokactivity_iv_back).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.registerokactivity_tv_title);

        mIvHead = (CircularImage) findViewById(R.id.registerokactivity_iv_head);

        mTvTenantName = (TextView) findViewById(R.id.registerokactivity_tv_tenantname);

        mTvTenantID = (TextView) findViewById(R.id.registerokactivity_tv_tenantid);

        findViewById(R.id.registerokactivity_btn_complete).setOnClickListener(this);


        Intent it = getIntent();
        phone = it.getStringExtra("phone");
        password = it.getStringExtra("password");

        String tenantImg = it.getStringExtra("tenantImg");
        GlideLoader.loadHeadImg(this,tenantImg,mIvHead);
        String userId = it.getStringExtra("userId");
        // A null or empty extra leaves the view with its layout text.
        if(!TextUtils.isEmpty(userId)){
            mTvTenantID.setText(userId);
        }
        String tenantName = it.getStringExtra("tenantName");
        if(!TextUtils.isEmpty(tenantName)){
            mTvTenantName.setText(tenantName);
        }
        // type defaults to 0 when the extra is absent. Only 1 selects the employee title; any
        // other value, including 0, selects the company title.
        int type = it.getIntExtra("type",0);
        if(type == 1){
            mTitle.setText("我是员工");
        }else{
            mTitle.setText("我是企业");
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_ok;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.registerokactivity_iv_back:
                finish();
                break;
            case R.id.registerokactivity_btn_complete:
                //完成
                login();
                break;
        }
    }

    private void login(){
        HashMap<String,Object> map = new HashMap<>();
        // The map carries the fixed app id, the registered phone as the login id and the password
        // as the code, with type marking a password login.
        map.put("appId","web-elearning");
        map.put("loginId",phone);
        map.put("code",password);
        map.put("type","password");
        XutilsHelp.getDateByNet(this, "http://m.learnapp.example/portal/sso/login", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {

                // Only FINISH continues to the profile request. Any other result is ignored, so
                // the screen stays open and complete can be tapped again.
                switch (taskResult) {
                    case FINISH:
                        getPersonInfo();
                        break;
                    default:
                        break;
                }
            }
        },false);
    }

    private void getPersonInfo() {

        // Sent with no parameters and called only from login's FINISH branch, so it runs after the
        // login request has answered.
        XutilsHelp.getDateByNet(this, "http://m.learnapp.example/web-elearning-client/app/personalDetails/getDetails", null, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {

                switch (taskResult) {
                    case FINISH: {

                        //获取个人信息成功
                        ToastUtil.showToastCustom2(RegisterOKActivity.this,R.mipmap.icon_message_right_bg,"登录成功",Toast.LENGTH_SHORT);
                        try {
                            // The response is read as a JSON object whose "d" field is mapped by
                            // Gson to UserBean, which is then saved and the login flag set.
                            JSONObject jsObj = new JSONObject(value);
                            UserBean userBean = new Gson().fromJson(jsObj.getString("d"),UserBean.class);
                            AppContext.getInstance().saveUserInfo(userBean);
                            AppContext.getInstance().setLogin(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intentLogin = new Intent(RegisterOKActivity.this,MainActivity.class);

                        // Subscribers on the default EventBus receive "login". finish afterwards
                        // keeps this screen out of the back stack.
                        MessageEvent event = new MessageEvent("login");
                        EventBus.getDefault().post(event);
                        startActivity(intentLogin);
                        finish();
                        break;
                    }
                    default: {
                        // Any non-FINISH result still sets the login flag, posts the same event
                        // and opens MainActivity, but it saves no user info and shows no toast.
                        AppContext.getInstance().setLogin(true);
                        MessageEvent event = new MessageEvent("login");
                        EventBus.getDefault().post(event);
                        Intent intentLoginError = new Intent(RegisterOKActivity.this,MainActivity.class);
                        startActivity(intentLoginError);
                        finish();
                        break;
                    }

                }
            }
        });
    }
}
