/*
 * Called with the PomissionBean whose state changed.
 */
package unnamed;

import com.lormeno.bean.PomissionBean;

public interface PomissionChangeListener {
	
	void onPomissionChanged(PomissionBean bean);
}
