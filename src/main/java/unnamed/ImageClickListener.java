/*
 * Toggles the selection of one picture in ImageSelectAdapter. A selected picture is removed
 * together with its audio file; an unselected one is added only while the list holds at most eight
 * entries. The adapter's callback is told after either change.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;

final class ImageClickListener implements View.OnClickListener {

    private ImageSelectAdapter owner;
    private String imagePath;
    /**
     * Receives the foreground overlay icon from bindView, while audioIcon receives the main
     * picture view.
     */
    private ImageView imageView;
    private ImageView audioIcon;

    ImageClickListener(ImageSelectAdapter owner, String path, ImageView iv, ImageView ai) {
        this.owner = owner;
        this.imagePath = path;
        this.imageView = iv;
        this.audioIcon = ai;
    }

    @Override
    public final void onClick(View v) {
        String targetFilePath = owner.imageDir + "/" + imagePath;
        ImageAudioBean binder = new ImageAudioBean(targetFilePath);

        if (owner.removeImage(targetFilePath, 0)) {
            //原先已选中， 再次点击 取消选中该图片并删除其录音文件，重置状态
            imageView.setImageResource(R.drawable.my_homework_thumbnail_icon);

            audioIcon.setColorFilter(null);

        } else {
            //原先没有选中
            if (owner.selectedImages.size() > 8) {
                ToastUtils.showTextToast(owner.activity, owner.activity.getString(R.string.act_my_home_work_add_audio_to_image_max_limit));
                return;
            } else {
                owner.selectedImages.add(binder);
                imageView.setImageResource(R.drawable.my_homework_thumbnail_chosen);
                audioIcon.setColorFilter(Color.parseColor("#77000000"));
            }
        }
        owner.callback.onDone();
    }
}
