/*
 * Callback for an email response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.QidaEmailBean;

/**
 * 邮箱的回调接口
 */
public interface QidaEmailCallback extends FailCallback, ResultCallback{
	void onSuccess(QidaEmailBean response);
}
