/*
 * Callbacks for the actions taken on a PomissionBean: agree, refuse, cancel, revoke and delete.
 */
package unnamed;

import com.lormeno.bean.PomissionBean;

public interface PomissionListener {
	
	void onAgree(PomissionBean bean);
	void onRefuse(PomissionBean bean);
	void onCancel(PomissionBean bean);
	void onRevoke(PomissionBean bean);
	void onDelete(PomissionBean bean);
}
