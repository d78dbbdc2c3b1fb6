package unnamed;

import com.lormeno.user.bean.InvitationCodeBean;

/**
 * 获取邀请码的回调接口
 */
public interface InvitationCodeCallback extends FailCallback, ResultCallback{
	/**
	 * Typed success for the invitation code, plus the shared failure callbacks.
	 */
	void onSuccess(InvitationCodeBean response);
}
