/*
 * Callback for a card-info response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.WecardInfoBean;

/**
 * 获取微名片信息的回调
 */
public interface WecardInfoCallback extends FailCallback, ResultCallback{
	void onSuccess(WecardInfoBean response);
}
