/*
 * Edits a name and returns it to the caller; the "modifyType" extra picks the mode, and only mode
 * 1 sets up the title, hint and prefilled text or sends a result back. Saving trims the input and
 * refuses an empty name with a toast.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import com.lormeno.R;
import com.lormeno.utils.ToastUtil;

/**
 * 修改名称
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtName;
    private int flag ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void init() {
        mEtName  = (EditText) findViewById(R.id.name);
        // Defaults to 0 when the extra is missing, which matches no branch, so no title or hint is
        // set.
        flag = getIntent().getIntExtra("modifyType",0);
        if (flag == 1){
            initTitle(R.mipmap.icon_iv_back_red, "修改tab名称", "保存");
            mEtName.setHint("请输入tab名称");
            String tabName = getIntent().getStringExtra("tabName");
            if (tabName!=null && !"".equals(tabName)){
                mEtName.setText(tabName);
                Spannable spanText = mEtName.getText();
                // Puts the cursor at the end of the prefilled name.
                Selection.setSelection(spanText, tabName.length());
            }
        } else if (flag == 2){

        } else if (flag == 3){

        }
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = mEtName.getText().toString().trim();
        if (v == mIvBtnLeft){
            finish();
        } else if (v == mBtnRight){
            // The text was trimmed, so input of only whitespace counts as empty.
            if (name.equals("")){
                ToastUtil.showToastCustom(ModifyNameActivity.this, "请输入名称！");
            } else {
                // Only mode 1 returns the name, under "name" with RESULT_OK; in other modes a
                // non-empty save does nothing.
                if (flag == 1){
                    Intent i = new Intent();
                    i.putExtra("name", name);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        }
    }
}
