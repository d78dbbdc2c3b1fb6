/*
 * Callbacks for Wecard info: loaded, clicked at a position, or an error message.
 */
package unnamed;

import com.lormeno.user.bean.WecardListBean;

public interface WecardListener {
	
	void onInfoLoaded(WecardListBean.InfoBean infoBean);
	void onInfoClick(WecardListBean.InfoBean infoBean, int position);
	void onError(String errorMsg);
}
