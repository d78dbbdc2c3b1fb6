/*
 * Adds or renames a department, depending on the "TAG" extra. 30000 renames the department passed
 * as "BEAN"; 10000 and 20000 add a new department under it, or with an empty parent id when BEAN
 * is absent. init sets the title and, for renaming, prefills the current name. The confirm button
 * requires a non-empty name and hands it to requestInterface, which picks the URL and parameters
 * by tag. On a "0" result code it shows a toast, posts a MessageEvent on the default EventBus, and
 * closes.
 */
package com.lormeno.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lormeno.R;
import com.lormeno.bean.PomissionBean;
import com.lormeno.bean.ResultBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 重命名 组织架构
 */
public class InputZzglNameActivity extends BaseActivity implements Constants {
    private int TAG;
    private EditText mEdtContent;//部门名称输入框
    /**
     * May be null when adding. Renaming reads its name and id, so tag 30000 needs BEAN in the
     * intent.
     */
    private PomissionBean bean;

    @Override
    protected void init() {
        TAG = getIntent().getIntExtra("TAG", 0);
        bean = (PomissionBean) getIntent().getSerializableExtra("BEAN");
        mEdtContent = (EditText) findViewById(R.id.activity_inputzzglname_edittext_content);
        Log.e("wy", "----------------" + TAG);

        //根据TAG的不同设置界面的不同
        if (TAG == 30000) {
            // Prefills the existing name with the cursor at its end so the user edits from there.
            initTitle(R.mipmap.icon_iv_back_red, "部门重命名", "确定");
            mEdtContent.setText(bean.name);
            Spannable spanText = mEdtContent.getText();
            Selection.setSelection(spanText, bean.name.length());
        } else {
            initTitle(R.mipmap.icon_iv_back_red, "添加部门", "确定");
        }


        mIvBtnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        mBtnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = mEdtContent.getText().toString();
                //部门名称不能为空
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showToastCustom(InputZzglNameActivity.this, "请输入部门名称");
                } else {
                    // The name is sent exactly as typed, without trimming.
                    requestInterface(TAG,value);
                }
            }
        });
    }

    public void requestInterface(final int tag,String value){
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("orgName",value);
        String url="";
        // parentOrgId is the passed department's id, or an empty string when no BEAN was given.
        if (tag == 10000 || tag == 20000) {//添加部门
            if (bean != null) {
                map.put("parentOrgId", bean.id);
            } else {
                map.put("parentOrgId", "");
            }
            url = "http://m.elearning.example/web-elearning-client/app/personalDetails/addOrg";
        } else if (tag == 30000) {//修改部门
            map.put("orgId", bean.id);
            url = "http://m.elearning.example/web-elearning-client/app/personalDetails/renameOrgName";
        }
        XutilsHelp.getDateByNet(InputZzglNameActivity.this, url, map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {
                    case FINISH:
                        // This local bean holds the server result and shadows the PomissionBean
                        // field inside the callback.
                        ResultBean bean = new Gson().fromJson(value, ResultBean.class);
                        // A failed parse or any code other than "0" shows nothing and leaves the
                        // screen open.
                        if (bean != null && !TextUtils.isEmpty(bean.c) && "0".equals(bean.c)) {
                            if (tag == 10000 || tag == 20000) {
                                ToastUtil.showToastCustom(InputZzglNameActivity.this, "添加成功");
                            } else if (tag == 30000) {
                                ToastUtil.showToastCustom(InputZzglNameActivity.this, "修改成功");
                            }
                            // The event goes out before finish, so subscribers on the default
                            // EventBus hear about the change even though this screen closes.
                            EventBus.getDefault().post(new MessageEvent(1, null, null));
                            finish();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inputzzglname;
    }

}
