/*
 * Asks the user to re-enter their password before moving on to phone verification. The phone
 * number arrives as the phoneNum string extra. The right title button checks that the typed
 * password is non-empty and passes StringUtils.rexCheckPassword, and only then does validatePwd
 * post the number and the trimmed password to the server. Only a reply whose c equals "0" and
 * whose d is true moves on; it opens VerifyPhoneNumActivity with TAG 4321 and closes this screen.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lormeno.R;
import com.lormeno.bean.ResultBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.user.activity.VerifyPhoneNumActivity;
import com.lormeno.utils.StringUtils;
import unnamed.ToastUtils;

import java.util.HashMap;

public class VerifyPwdActivity extends BaseActivity implements Constants{

    private EditText mEditVerify;
    /**
     * Read once in init and sent unchanged alongside the password; it is null when the launching
     * intent has no phoneNum extra.
     */
    private String phoneNum;


    @Override
    protected void init() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        initTitle(R.mipmap.icon_iv_back_red, "验证密码", "下一步");
        mEditVerify = (EditText) findViewById(R.id.activity_verifypwp_edittext_verifypwd);
        mIvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = mEditVerify.getText().toString();
                if (TextUtils.isEmpty(pwd)){
                    ToastUtils.showTextToast(VerifyPwdActivity.this,"请输入密码");
                }else if (!StringUtils.rexCheckPassword(pwd)){
                    ToastUtils.showTextToast(VerifyPwdActivity.this,"请输入正确密码");
                }else {
                    validatePwd(pwd);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifypwd;
    }

    /**
     * 验证原密码 正确
     * @param mOldPwd
     */
    public void validatePwd(String mOldPwd) {
        HashMap<String,Object> mMap = new HashMap<String,Object>();
        mMap.put("phoneNum",phoneNum);
        // Trimmed only for sending; the local checks ran on the untrimmed text.
        mMap.put("pwd",mOldPwd.trim());
        Log.e("wy",phoneNum+"-----------------");
        XutilsHelp.getDateByNet(this, "http://m.app.example/web-elearning-client/app/personalDetails/validatePwd", mMap, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    // All handling is on FINISH; START and any other state fall through to default
                    // and do nothing.
                    case FINISH:
                        ResultBean mResult = new Gson().fromJson(value, ResultBean.class);
                        if (mResult !=null && !TextUtils.isEmpty(mResult.c) && mResult.c.equals("0")){
                            // A c of "0" means the request succeeded, and d then says whether the
                            // password matched. A failed request and a wrong password therefore
                            // show the same message.
                            if (mResult.d){
                                    //验证密码成功
                                Intent intent = new Intent(VerifyPwdActivity.this,VerifyPhoneNumActivity.class);
                                // Passes TAG 4321 to the next screen, then finishes so that back
                                // navigation does not return here.
                                intent.putExtra("TAG",4321);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtils.showTextToast(VerifyPwdActivity.this,"密码输入错误");
                            }
                        }else {
                            ToastUtils.showTextToast(VerifyPwdActivity.this,"密码输入错误");

                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
