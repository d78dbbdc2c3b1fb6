/*
 * Receives the uploaded image path from the upload callback and submits the registration with it.
 * The path may be null when the upload response had no data.
 */
package unnamed;

import com.lormeno.user.activity.CompleteRegisterActivity;

public final class CompleteRegisterInputListener implements CompleteRegisterActivity.UploadCallback{

    private CompleteRegisterActivity activity;

    public CompleteRegisterInputListener(CompleteRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onInput(String imagePath) {
        CompleteRegisterActivity.submitRegister(activity, imagePath);// 带入到注册信息中
    }
}
