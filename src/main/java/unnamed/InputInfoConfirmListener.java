/*
 * Validates the text typed on the info-editing screen and starts the update chosen by the
 * activity's mode. Modes 102, 106, 104 and 103 go to updateEmployeeInfo, and the result callback
 * stores them as title, qq, email and wx. Mode 105 goes to updateCompanyAddress. Any other mode
 * does nothing after the empty check.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lormeno.R;
import com.lormeno.user.activity.InputInfoActivity;

public final class InputInfoConfirmListener implements View.OnClickListener{

    private InputInfoActivity activity;

    public InputInfoConfirmListener(InputInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {// 确认更改
        String value = InputInfoActivity.getInputEdit(activity).getText().toString();

        // An empty entry is rejected with a toast made of the field's hint plus an exclamation
        // mark, so the hint doubles as the prompt.
        if(TextUtils.isEmpty(value)){// 输入框不能为空
            ToastUtils.showTextToast(activity, InputInfoActivity.getInputEdit(activity).getHint().toString() + "!");
            return;
        }
        if(InputInfoActivity.getMode(activity) == 102) {
            InputInfoActivity.updateEmployeeInfo(activity, value, null, null, null, null);// 更改title
        } else if(InputInfoActivity.getMode(activity) == 106) {
            // The pattern takes 5 to 11 digits with a non-zero first digit: 12345 fits, while
            // 01234 and 1234 do not.
            if (!com.bokecc.sdk.mobile.drm.a.isMatch("[1-9][0-9]{4,10}", value)) {
                ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.format_error));// QQ号码格式不正确
                return;
            }
            InputInfoActivity.updateEmployeeInfo(activity, null, null, value, null, null);// 更改QQ
        } else if(InputInfoActivity.getMode(activity) == 104) {
            if (!com.bokecc.sdk.mobile.drm.a.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", value)) {
                ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.format_error2));// 邮箱格式不正确
                return;
            }
            InputInfoActivity.updateEmployeeInfo(activity, null, null, null, value, null);// 更改邮箱
        } else if(InputInfoActivity.getMode(activity) == 103) {
            // The pattern needs five or more letters, digits or underscores, so abc_1 passes and
            // ab-12 fails.
            if (!com.bokecc.sdk.mobile.drm.a.isMatch("^[a-zA-Z\\d_]{5,}$", value)) {
                ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.name_error));
                return;
            }
            InputInfoActivity.updateEmployeeInfo(activity, null, value, null, null, null);// 更改微信号
        } else if(InputInfoActivity.getMode(activity) == 105){
            InputInfoActivity.updateCompanyAddress(activity, value); // 更改地址
        }
    }
}
