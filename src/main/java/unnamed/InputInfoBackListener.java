/*
 * Click listener that closes the info-editing screen without setting any result here.
 */
package unnamed;

import android.view.View;

import com.lormeno.user.activity.InputInfoActivity;

/**
 * 个人信息编辑返回的按钮监听器
 */
public final class InputInfoBackListener implements View.OnClickListener{

    private InputInfoActivity activity;

    public InputInfoBackListener(InputInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
