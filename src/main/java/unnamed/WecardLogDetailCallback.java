/*
 * Callback for a card-log detail response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.WecardLogDetailBean;

/**
 * 名片记录详情的回调
 */
public interface WecardLogDetailCallback extends FailCallback, ResultCallback {
	void onSuccess(WecardLogDetailBean response);
}
