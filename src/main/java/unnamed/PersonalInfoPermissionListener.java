/*
 * Maps the two choices of an option dialog on the personal-info screen: the first opens the camera
 * and the second opens the gallery.
 */
package unnamed;

import com.lormeno.user.activity.PersonalInfoActivity;

/**
 * 选项对话框的监听
 */
public final class PersonalInfoPermissionListener implements OptionDialog.OptionDialogListener{
    private PersonalInfoActivity activity;

    public PersonalInfoPermissionListener(PersonalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFirstOption() {
        PersonalInfoActivity.openCamera(activity);
    }

    @Override
    public final void onSecondOption() {
        PersonalInfoActivity.openGallery(activity);
    }
}
