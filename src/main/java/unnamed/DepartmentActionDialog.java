/*
 * Option sheet with a title, three action rows and cancel; mode decides the labels and which
 * listener method each row calls. Every tap dismisses the sheet first. For an action row it then
 * passes the public bean to the matching PomissionListener method, while cancel only dismisses.
 * bean and listener must be set before an action row is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.PomissionBean;

/**
 * 组织架构管理（mode 1000）：添加子部门 / 重命名 / 删除部门；
 * 员工管理（mode 2000）：更换部门 / 移出部门
 */
public final class DepartmentActionDialog extends Dialog implements View.OnClickListener {
    private int mode;
    public PomissionBean bean;
    public PomissionListener listener;
    public TextView nameView;
    private TextView addAction;
    public TextView leftAction;
    public TextView rightAction;

    public DepartmentActionDialog(Context context, int mode) {
        super(context, R.style.Styledialog);
        this.mode = mode;
        setContentView(R.layout.dialog_options);
        nameView = (TextView) findViewById(R.id.option_title);
        addAction = (TextView) findViewById(R.id.option_first);
        leftAction = (TextView) findViewById(R.id.option_second);
        rightAction = (TextView) findViewById(R.id.option_third);
        // Only exactly 1000 gets the department labels; every other mode, not just 2000, gets the
        // member labels with the first row hidden.
        if (mode == 1000) {
            addAction.setText(R.string.department_add_sub);
            leftAction.setText(R.string.department_rename);
            rightAction.setText(R.string.department_delete);
        } else {
            addAction.setVisibility(View.GONE);
            leftAction.setText(R.string.member_change_department);
            rightAction.setText(R.string.member_remove);
        }
        addAction.setOnClickListener(this);
        leftAction.setOnClickListener(this);
        rightAction.setOnClickListener(this);
        findViewById(R.id.option_cancel).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes before dispatch, so the cancel button and every action close the sheet.
        dismiss();
        if (v == addAction) {
            listener.onAgree(bean);
        } else if (v == leftAction) {
            // The listener method names differ from the actions. In mode 1000, rename calls
            // onRefuse and delete calls onCancel. In other modes, change department calls onRevoke
            // and remove calls onDelete. Add sub-department always calls onAgree.
            if (mode == 1000) {
                listener.onRefuse(bean);
            } else {
                listener.onRevoke(bean);
            }
        } else if (v == rightAction) {
            if (mode == 1000) {
                listener.onCancel(bean);
            } else {
                listener.onDelete(bean);
            }
        }
    }
}
