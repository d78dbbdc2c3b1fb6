/*
 * Name-editing screen. modifyType 1 (tab name) is the only type it sets up: title, hint, and a
 * prefill from the "tabName" extra. On save, the trimmed text is checked, an empty name brings a
 * toast, and for type 1 the name goes back to the caller as the "name" extra with RESULT_OK.
 * Analytics page timing starts in onResume and ends in onPause.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;

import unnamed.Analytics;
import unnamed.ToastUtils;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * It is 0 when the extra is missing. Then no title is set, and save does nothing once the
     * empty check passes.
     */
    private int modifyType;
    private EditText nameEdit;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }


    @Override
    protected final void init() {
        nameEdit = (EditText) findViewById(R.id.et_input_name);
        //页面类型：1、修改tab名称
        modifyType = getIntent().getIntExtra("modifyType", 0);
        if (modifyType == 1) {
            initTitle(R.drawable.back, "修改tab名称", "保存");
            nameEdit.setHint("请输入tab名称");
            String tabName = getIntent().getStringExtra("tabName");
            // The box is prefilled only with a non-null, non-empty name, and the caret is placed
            // at its end.
            if (tabName!=null&&!"".equals(tabName)){
                nameEdit.setText(tabName);
                Selection.setSelection(nameEdit.getText(), tabName.length());
            }
        }
        mIvBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Read on every click, the back button included.
        String name = nameEdit.getText().toString().trim();
        if (view == mIvBtnLeft) {
            finish();
        } else if (view == mBtnRight) {
            // The save event is logged before validation, so attempts with an empty name are
            // counted too.
            Analytics.onEvent(this, "wecard_itemModify_tabModify_save_click");
            // The check runs on the trimmed text, so input of only spaces counts as empty.
            if (name.equals("")) {
                ToastUtils.showTextToast(this, "请输入名称！");
                return;
            }
            if (modifyType == 1) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume under the same key.
        Analytics.onPageEnd("wecard_itemModify_tabModify_pageView");
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("wecard_itemModify_tabModify_pageView");
        Analytics.onResume(this);
    }
}
