/*
 * Edits one profile field, chosen by the integer "TAG" extra, and sends the new value to the
 * server. The "TAG" values 102 to 106 each pick a title and hint, and 106 also limits input to
 * digits. The "content" extra fills the box. Back and confirm taps go to listener objects built
 * around this activity. The static helpers give outside code the edit box and the mode, and send
 * either an enterprise address update through Retrofit or an employee update through a. Both
 * helpers show a loading dialog first, and both depend on the userInfo snapshot taken in init.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.widget.EditText;

import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.UserInfoBean;

import retrofit2.Call;

import unnamed.ApiCalls;
import unnamed.BaseResponseLegacyCallback;
import unnamed.ForwardingApiCallback;
import unnamed.InputInfoAddressCallback;
import unnamed.InputInfoBackListener;
import unnamed.InputInfoConfirmListener;
import unnamed.InputInfoMultiFieldCallback;
import unnamed.StoragePaths;
import unnamed.UserStore;

public class InputInfoActivity extends BaseActivity implements StoragePaths{
    /**
     * Read from the UserStore singleton in init. Both update helpers take the enterprise id or the
     * user id from its data, so init must have run first.
     */
    private UserInfoBean userInfo;
    private EditText  inputEdit;
    /**
     * Which field is being edited. It is 0 when the "TAG" extra is missing; then no case below
     * matches, and the title and hint stay empty strings.
     */
    private int mode;
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_input_info;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }


    @Override
    protected final void init() {
        userInfo = UserStore.Holder2.getInstance().getUserInfo();
        mode = getIntent().getIntExtra("TAG",0);
        String content= getIntent().getStringExtra("content");
        inputEdit = (EditText) findViewById(R.id.et_input_info);
        // 给编辑框赋值
        if(mode== 102||mode == 103 || mode == 104||mode == 105||mode==106){
            inputEdit.setText(content);
            // The caret is placed after the text. For content "abc" the selection is set to 3.
            // With null content this step is skipped, since the length would throw.
            if (content != null) {
                Selection.setSelection(inputEdit.getText(), content.length());
            }
        }
        //设置标题
        String title="";
        String content4EditText="";
        // Each case picks a title and a hint resource. PersonalInfoActivity sends 106 from its QQ
        // row, which is why that case alone switches the keyboard to numbers.
        switch (mode){
            case 102://修改职位
                title=getResources().getString(R.string.str_me_m);
                content4EditText=getResources().getString(R.string.str_me_n);
                break;
            case 103:
                title=getResources().getString(R.string.str_me_o);
                content4EditText=getResources().getString(R.string.str_me_p);
                break;
            case 106:
                title=getResources().getString(R.string.str_me_q);
                content4EditText=getResources().getString(R.string.str_me_r);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 104:
                title=getResources().getString(R.string.str_me_s);
                content4EditText=getResources().getString(R.string.str_me_t);
                break;
            case 105:
                title=getResources().getString(R.string.str_me_u);
                content4EditText=getResources().getString(R.string.str_me_v);
                break;
        }
        initTitle(R.drawable.back, title,getResources().getString(R.string.str_sure));
        //设置提示
        inputEdit.setHint(content4EditText);
        //设置cancel
        mIvBtnLeft.setOnClickListener(new InputInfoBackListener(this));
        //设置confirm
        mBtnRight.setOnClickListener(new InputInfoConfirmListener(this));
    }

    /**
     * Static accessor so code outside this class can reach the private edit box.
     */
    public static EditText getInputEdit(InputInfoActivity activity) {
        return activity.inputEdit;
    }

    /**
     * Static accessor for the current mode, so code outside this class can tell which field the
     * text belongs to.
     */
    public static int getMode(InputInfoActivity activity) {
        return activity.mode;
    }

    /**
     * Sets only the address: the ten arguments before it are null, and the enterprise id comes
     * from the stored user info. The reply passes through three layers: BaseResponseLegacyCallback
     * wraps ForwardingApiCallback, which wraps InputInfoAddressCallback, and that innermost
     * callback carries the address. The call is then registered with ApiCalls under this
     * activity's unique tag.
     */
    public static void updateCompanyAddress(InputInfoActivity activity, String address) {
        activity.showLoadingDialog(activity.getResources().getString(R.string.request_data));
        String enterprise_id = activity.userInfo.getData().getEnterprise_id();
        InputInfoAddressCallback addressCallback = new InputInfoAddressCallback(activity, address);
        ForwardingApiCallback responseCallback = new ForwardingApiCallback(addressCallback);
        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class)
                .updateCompanyInfo(enterprise_id, null, null, null, null, null, null, null, null, null, null, address);
        call.enqueue(new BaseResponseLegacyCallback(responseCallback));
        if (activity != null) {
            ApiCalls.trackCall(activity.getUniqueTag(), call);
        }
    }

    /**
     * Sends the user's id together with qq, weixin, email and title in their argument slots; every
     * other slot is null. The callback is given title, qq, email and weixin.
     */
    public static void updateEmployeeInfo(InputInfoActivity activity, String title, String weixin, String qq, String email, String address) {
        activity.showLoadingDialog(activity.getResources().getString(R.string.request_data));
        a.addOrAlterEmployee$3206abaf(activity, activity.userInfo.getData().getId(), null, null,
                null, qq, weixin, email, null, title, null, null, null,
                new InputInfoMultiFieldCallback(activity, title, qq, email, weixin));
    }

}
