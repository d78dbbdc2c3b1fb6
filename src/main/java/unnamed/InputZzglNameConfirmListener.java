/*
 * Handles the confirm button of the department-name input page. The typed name is trimmed and
 * checked, then the activity's mode decides whether the name creates a department or renames one.
 * Both the mode and the department id are read from the activity at click time, so they must be
 * set before the user can tap.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lormeno.R;
import com.lormeno.business.activity.InputZzglNameActivity;

/**
 * 部门名称输入页的确定按钮：添加部门（20000）或重命名部门（30000）
 */
public final class InputZzglNameConfirmListener implements View.OnClickListener {
    private InputZzglNameActivity activity;
    private EditText nameView;

    public InputZzglNameConfirmListener(InputZzglNameActivity activity, EditText nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }

    @Override
    public final void onClick(View v) {
        // Trimming first means a name made only of spaces counts as empty and shows the prompt
        // instead of being sent.
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showTextToast(activity, activity.getString(R.string.input_department_name));
            return;
        }
        int mode = InputZzglNameActivity.getMode(activity);
        // A mode other than 20000 or 30000 makes the click do nothing once the name has passed the
        // check.
        if (mode == 20000) {
            InputZzglNameActivity.addDepartment2(activity, InputZzglNameActivity.getDepartmentId(activity), name);
        } else if (mode == 30000) {
            InputZzglNameActivity.updateDepartment2(activity, InputZzglNameActivity.getDepartmentId(activity), name);
        }
    }
}
