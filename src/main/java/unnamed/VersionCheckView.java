/*
 * Receives the version-check result on success, or a failure through FailCallback.
 */
package unnamed;

import com.lormeno.bean.CheckVersionBean;

public interface VersionCheckView extends FailCallback {
  void onVersionChecked(CheckVersionBean checkVersionBean);
}
