/*
 * Turns the shared options layout into an action menu titled with the card name. For any type
 * other than 1, the modify and delete rows are hidden, leaving only the detail row. Tapping an
 * action row hands the choice to the listener and leaves the dialog open. Only the cancel view, or
 * any other view routed here, dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormeno.R;

/**
 * 微名片操作选择框：type 1 可修改、查看访问明细、删除；type 2 只能查看访问明细
 */
public final class WeiCardActionDialog extends Dialog implements View.OnClickListener {
    public ActionListener listener;
    private View modifyView;
    private View detailView;
    private View deleteView;

    public WeiCardActionDialog(Context context, int style, int type, String name, int position) {
        super(context, style);
        setContentView(R.layout.dialog_options);
        ((TextView) findViewById(R.id.option_title)).setText(name);
        modifyView = findViewById(R.id.option_first);
        detailView = findViewById(R.id.option_second);
        deleteView = findViewById(R.id.option_third);
        ((TextView) modifyView).setText(R.string.wecard_action_modify);
        ((TextView) detailView).setText(R.string.wecard_action_detail);
        ((TextView) deleteView).setText(R.string.wecard_action_delete);
        // The check is against 1 rather than 2, so any other value hides both rows; for example,
        // type 0 also shows only the detail row.
        if (type != 1) {
            modifyView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }
        modifyView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        findViewById(R.id.option_cancel).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The dialog is not dismissed on these three taps, so the listener decides when to close
        // it. The listener must also be set beforehand, since it is called without a null check.
        if (v == modifyView) {
            listener.onModifyClick();
        } else if (v == detailView) {
            listener.onDetailClick();
        } else if (v == deleteView) {
            listener.onDeleteClick();
        } else {
            dismiss();
        }
    }

    public interface ActionListener {
        void onModifyClick();

        void onDetailClick();

        void onDeleteClick();
    }
}
