/*
 * Maps the two choices of an option dialog to photo sources during registration. The first option
 * opens the camera and the second opens the gallery, both through static helpers on the activity.
 */
package unnamed;

import com.lormeno.user.activity.CompleteRegisterActivity;

public final class CompleteRegisterActionListener implements OptionDialog.OptionDialogListener{

    private CompleteRegisterActivity activity;

    public CompleteRegisterActionListener(CompleteRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFirstOption() {
        CompleteRegisterActivity.openCamera(activity);
    }

    @Override
    public final void onSecondOption() {
        CompleteRegisterActivity.openGallery(activity);
    }
}
