/*
 * Notified of a page selection and of clicks on a navigation child item.
 */
package unnamed;

import com.lormeno.main_list.fragment.bean.NavigationListBean;

public interface NavigationListener {

	void onPageSelected(int position);
	void onChildClick(NavigationListBean.Children item, int position);
}
