/*
 * Edits one personal-info field, chosen by the integer "TAG" intent extra: 102 position, 103
 * WeChat, 104 email, 105 address, 106 QQ. init reads the extra and prefills the old value from
 * "content". initTitleValue then sets the title, the hint and the TYPE key sent to the server. The
 * confirm button validates the input according to TAG and calls modifyPersonDetial. On a "0"
 * result code, that method returns the new value to the caller via setResult, starts getPersonInfo
 * to refresh the stored user, and finishes.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.ResultBean;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.RegularUtils;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//修改个人信息(地址、微信、QQ、email)
public class InputInfoActivity extends BaseActivity implements Constants {

    /**
     * Read once in init. A value outside 102–106 leaves the title and hint empty and TYPE null.
     */
    private int TAG;
    private String TYPE;
    private EditText mEditContent;
    private String value;

    @Override
    protected void init() {
        TAG = getIntent().getIntExtra("TAG", 0);
        String content = getIntent().getStringExtra("content");//原来的值
        mEditContent = (EditText) findViewById(R.id.activity_inputinfo_edittext_content);

        // Only the five known tags prefill the field. Callers must supply "content" with these
        // tags, because its length is read to place the cursor at the end.
        if (TAG == 102 || TAG == 103 || TAG == 106 || TAG == 104 || TAG == 105) {
            mEditContent.setText(content);
            Spannable spanText = mEditContent.getText();
            Selection.setSelection(spanText, content.length());
        }

        // Must run after mEditContent is found, since it sets the hint and, for QQ, the input type
        // on it.
        initTitleValue();

        mIvBtnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBtnRight.setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {
                String content = mEditContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    // The empty-input message is the current hint plus "!", so it follows
                    // whichever hint initTitleValue set.
                    ToastUtil.showToastCustom(InputInfoActivity.this, mEditContent.getHint().toString() + "!");
                } else {
                    // Only QQ, email and WeChat are format-checked. Position and address only need
                    // to be non-empty.
                    if (TAG == 106) {
                        if (!RegularUtils.isQQ(content)) {
                            ToastUtil.showToastCustom(InputInfoActivity.this, "请输入正确QQ格式");
                            return;
                        }
                    } else if (TAG == 104) {
                        if (!RegularUtils.isEmail(content)) {
                            ToastUtil.showToastCustom(InputInfoActivity.this, "请输入正确邮箱格式");
                            return;
                        }


                    } else if (TAG == 103) {
                        if (!RegularUtils.isWexinxi(content)) {
                            ToastUtil.showToastCustom(InputInfoActivity.this, "微信号只能是数字、字母、下划线，且最少5位");
                            return;
                        }
                    }

                    modifyPersonDetial(content);//提交到服务器修改个人信息
                }
            }
        });
    }


    /**
     * The local value holds the hint and shadows the field of the same name. TAG 106 also switches
     * the field to a numeric keyboard.
     */
    public void initTitleValue() {
        String name = "";
        String value = "";
        switch (TAG) {
            case 102:
                name = "填写职务";
                value = "请输入您的职务";
                TYPE = "position";
                break;
            case 103:
                name = "请填写微信";
                value = "请输入您的微信";
                TYPE = "weixin";
                break;
            case 104:
                name = "填写Email";
                value = "请输入您的Email";
                TYPE = "email";
                break;
            case 105:
                name = "填写地址";
                value = "请输入您的地址";
                TYPE = "address";
                break;
            case 106:
                name = "填写QQ";
                value = "请输入您的QQ";
                TYPE = "QQ";
                mEditContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

        initTitle(R.mipmap.icon_iv_back_red, name, "确定");
        mEditContent.setHint(value);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inputinfo;
    }


    //修改个人信息(地址、微信、QQ、email)
    public void modifyPersonDetial(final String content) {

        // "conact" carries the new text and "type" carries the TYPE set by initTitleValue.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("conact", content);
        map.put("type", TYPE);

        XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/personalDetails/modifyPersonDetial", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        ResultBean bean = new Gson().fromJson(value, ResultBean.class);
                        // Success requires a parsed bean whose c equals "0". A null bean, an empty
                        // c or any other code shows the save-failed toast and keeps the screen
                        // open.
                        if (bean != null && !TextUtils.isEmpty(bean.c) && bean.c.equals("0")) {
                            // The new text goes back under "Value". setResult is called before
                            // finish so the calling activity receives it as RESULT_OK.
                            Intent intent = new Intent(InputInfoActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("Value", content);
                            setResult(RESULT_OK, intent);
                            // The refresh runs asynchronously and is started just before finish.
                            // Its callback only writes the user to AppContext.
                            getPersonInfo();
                            finish();
                        } else {
                            ToastUtil.showToastCustom(InputInfoActivity.this, "保存失败");
                        }
                        break;
                }
            }
        });
    }

    private void getPersonInfo() {
        // Sends no parameters, then parses the "d" member of the response JSON as a UserBean and
        // saves it. A JSONException is printed and leaves the stored user unchanged.
        XutilsHelp.getDateByNet(this, "http://m.elearning.example/web-elearning-client/app/personalDetails/getDetails", null, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        Log.e("wh", "获取个人信息 ===" + value);
                        JSONObject jsObj = null;
                        try {
                            jsObj = new JSONObject(value);
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(jsObj.getString("d"), UserBean.class);
                            AppContext.getInstance().saveUserInfo(userBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }
        });
    }
}
