/*
 * Handles the default card picture. It stores the picture's URL on the activity and loads it into
 * the photo view through a helper that also receives R.mipmap.default_image. Failure callbacks are
 * ignored.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.CreateWeiCardActivity;
import com.lormeno.user.bean.WecardDefaultPicBean;

/**
 * 获取weicard默认图片的回调
 */
public final class CreateWeiCardPicCallback implements WecardDefaultPicCallback {
    private CreateWeiCardActivity activity;

    public CreateWeiCardPicCallback(CreateWeiCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WecardDefaultPicBean response) {
        WecardDefaultPicBean.Data data = response.getData();
        // A response without data leaves the activity's image URL and its view unchanged.
        if (data != null) {
            CreateWeiCardActivity.setImageUrl(activity, data.getUrl());//得到默认图片
            // The URL is read back from the activity after being set, so the view shows exactly
            // the stored value.
            com.bokecc.sdk.mobile.drm.a.loadImg(CreateWeiCardActivity.getActivityContext(activity), CreateWeiCardActivity.getImageUrl(activity), CreateWeiCardActivity.getPhotoView(activity), R.mipmap.default_image);//加载图片
        }

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFail(String errorCode, String errorMessage) {

    }
}
