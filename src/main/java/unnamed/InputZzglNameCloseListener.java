/*
 * Click handler that finishes the InputZzglNameActivity it was built with, closing that screen.
 */
package unnamed;

import android.view.View;

import com.lormeno.business.activity.InputZzglNameActivity;

public final class InputZzglNameCloseListener implements View.OnClickListener {
  private InputZzglNameActivity activity;

  public InputZzglNameCloseListener(InputZzglNameActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
