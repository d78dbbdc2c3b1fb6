/*
 * Callback for the card default-picture response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.WecardDefaultPicBean;

/**
 * 名片默认图片的回调
 */
public interface WecardDefaultPicCallback extends FailCallback, ResultCallback{
	void onSuccess(WecardDefaultPicBean response);
}
