/*
 * Reports whether a PomissionBean was approved or rejected.
 */
package unnamed;

import com.lormeno.bean.PomissionBean;

public interface PomissionResultListener {
	
	void onApproved(PomissionBean bean);
	void onRejected(PomissionBean bean);
}
