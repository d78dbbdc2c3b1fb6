/*
 * Callback for a card-log list response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.WecardLogListBean;

/**
 * 名片记录列表的回调
 */
public interface WecardLogListCallback extends FailCallback, ResultCallback {
	void onSuccess(WecardLogListBean response);
}
