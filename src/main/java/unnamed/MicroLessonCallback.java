/*
 * Fills the micro-lesson play page from a lesson detail response. Each content becomes an image
 * and audio pair, and the list goes to the activity, the pager and the thumbnail list. The name,
 * time, description, page count and praise state are shown too. Both fail paths close the loading
 * dialog: one shows the network tip, the other the load-failure tip with the server's message.
 */
package unnamed;

import android.text.TextUtils;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.WeCardPlayActivity;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.course_maker.bean.MicroLessonsBean;

import java.util.ArrayList;

/**
 * 微课详情: 显示各页图片(每页一段音频)、名称、时间、简介和赞
 */
public final class MicroLessonCallback implements MicroLessonsCallback {
    private WeCardPlayActivity activity;

    public MicroLessonCallback(WeCardPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MicroLessonsBean microLessonsBean) {
        // The tips and the loading dialog are hidden before the null check, so a response without
        // data leaves the page without a spinner.
        activity.hideLoadFailTip();
        activity.hideLoadingDialog();
        MicroLessonsBean.Data data = microLessonsBean.getData();
        if (data == null) {
            return;
        }
        // Contents keep their order, so pager page n and thumbnail n refer to the same pair; null
        // contents give an empty list and a page count of 0.
        ArrayList<ImageAudioBean> items = new ArrayList<>();
        if (data.getContents() != null) {
            for (MicroLessonsBean.Content content : data.getContents()) {
                items.add(new ImageAudioBean(content.getAudio(), content.getImage()));
            }
        }
        activity.items = items;
        WeCardPlayActivity.getPagerAdapter(activity).setImages(items);
        WeCardPlayActivity.getThumbnailAdapter(activity).setAudioList(items);

        BaseActivity.setValueForNuLL(WeCardPlayActivity.getNameView(activity), data.getName());
        BaseActivity.setValueForNuLL(WeCardPlayActivity.getTimeView(activity), data.getPtime());
        BaseActivity.setValueForNuLL(WeCardPlayActivity.getDescriptionView(activity), data.getDescription());
        WeCardPlayActivity.getIndexView(activity).setText(activity.getString(R.string.micro_lesson_page_count, items.size()));

        // For example, "12" gives 12, and an empty or null value gives 0.
        int praiseCount = TextUtils.isEmpty(data.getPraise_num()) ? 0 : Integer.parseInt(data.getPraise_num());
        WeCardPlayActivity.setPraiseCount(activity, praiseCount);
        WeCardPlayActivity.setPraised(activity, data.is_praise());
        // A count of 0 is passed as null, so setValueForZero decides what is shown when there are
        // no praises.
        WeCardPlayActivity.getPraiseCountView(activity).setText(
                BaseActivity.setValueForZero(praiseCount > 0 ? String.valueOf(praiseCount) : null));
        // The red icon is used when is_praise is true; the same flag is also stored in the
        // activity just above.
        WeCardPlayActivity.getPraiseIcon(activity).setImageResource(
                data.is_praise() ? R.drawable.icon_item_paraise_red : R.drawable.icon_item_praise);
    }

    @Override
    public final void onFail(String errorMsg) {
        activity.hideLoadingDialog();
        activity.showNetworkFailTip();
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        activity.hideLoadingDialog();
        activity.showLoadFailTip(R.drawable.img_load_failure, errorMsg);
    }
}
