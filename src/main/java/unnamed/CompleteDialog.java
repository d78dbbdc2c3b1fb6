/*
 * Builds a translucent, title-less dialog from the dialog_complete layout and dismisses it on a
 * tap on its root view. The screen size, the tip view and a location buffer are public so code
 * outside the class can place the tip.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;

import com.lormeno.R;

/**
 * 录音中离开时的提示，显示在"完成"按钮旁（位置由调用方按 anchorView 计算）
 */
public final class CompleteDialog extends Dialog implements View.OnClickListener {
    public View anchorView;
    public View contentView;
    /**
     * Two-element x/y buffer, the shape that View.getLocationOnScreen and getLocationInWindow
     * fill.
     */
    public int[] location = new int[2];
    public int screenWidth;
    public int screenHeight;

    public CompleteDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Screen size in pixels is read once at construction, so it does not follow a later
        // rotation.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setContentView(R.layout.dialog_complete);
        findViewById(R.id.complete_root).setOnClickListener(this);
        contentView = findViewById(R.id.complete_tip);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
