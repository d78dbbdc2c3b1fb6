/*
 * Callback for a QR code response, adding failure and result callbacks.
 */
package unnamed;

import com.lormeno.user.bean.QRCodeBean;

/**
 * 二维码接口的回调
 */
public interface QRCodeCallback extends FailCallback, ResultCallback{
	void onSuccess(QRCodeBean response);
}
