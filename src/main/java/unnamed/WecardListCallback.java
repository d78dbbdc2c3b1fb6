/*
 * Callback for a card-list response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.WecardListBean;

/**
 * 名片列表的回调接口
 */
public interface WecardListCallback extends FailCallback, ResultCallback{
	void onSuccess(WecardListBean response);
}
