/*
 * Sends request outcomes back to a ChooseDepartmentActivity. Each of the three callbacks hides the
 * activity's loading state. The no-argument success then broadcasts an update event and closes the
 * screen, and the other two show a toast instead.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.activity.ChooseDepartmentActivity;

import org.greenrobot.eventbus.EventBus;

public final class ChooseDepartmentView implements ActionView {
  private ChooseDepartmentActivity activity;

  public ChooseDepartmentView(ChooseDepartmentActivity a) {
    this.activity = a;
  }

  @Override
  public final void onSuccess() {
    // The update event tagged "ChooseDepartment" goes out through the default EventBus before the
    // loading state is hidden and the activity finishes.
    EventBus.getDefault().post(new UpdateEvent("ChooseDepartment"));
    this.activity.hideLoadingState();
    this.activity.finish();
  }

  @Override
  public final void onSuccess(String message) {
    this.activity.hideLoadingState();
    // The message argument is not shown; the toast always uses the success_comment string
    // resource.
    ToastUtils.showTextToast(this.activity, this.activity.getString(R.string.success_comment));
  }

  @Override
  public final void onFail(String code, String message) {
    this.activity.hideLoadingState();
    // Only the message is shown to the user; the code argument is not displayed.
    ToastUtils.showTextToast(this.activity, message);
  }
}
