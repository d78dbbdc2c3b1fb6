/*
 * Binds a grid of image file names from one directory and tracks the chosen ones in
 * selectedImages, matched by the full path imageDir + "/" + name. bindView resets each recycled
 * cell to the unselected look and restores the chosen look when removeImage finds the path.
 * ImageClickListener adds entries itself, unselects through removeImage and then calls the
 * DoneListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageSelectAdapter extends BaseViewHolderAdapter {

    /**
     * Starts empty. ImageClickListener adds entries, and removeImage with action 0 removes them.
     */
    public ArrayList<ImageAudioBean> selectedImages;
    Activity activity;
    DoneListener callback;
    String imageDir;

    public ImageSelectAdapter(Activity activity, List<String> files, int itemLayoutId, String imageDir, DoneListener doneListener) {
        super(activity, files, R.layout.grid_item_my_homework_pic);

        selectedImages = new ArrayList<>();

        this.activity = activity;
        this.callback = doneListener;
        this.imageDir = imageDir;
    }

    @Override
    public final void bindView(ViewHolder viewHolder, Object item) {
        String filename = (String) item;
        // Drawables and the color filter are reset first because a recycled cell may still show
        // another file's selection.
        viewHolder.setImageResource2(R.id.homework_pic, R.drawable.my_homework_thumbnail);
        viewHolder.setImageResource2(R.id.homework_pic_foreground, R.drawable.my_homework_thumbnail_icon);

        viewHolder.setImageUrl(R.id.homework_pic, imageDir + "/" + filename);

        ImageView targetImageView = (ImageView) viewHolder.getView(R.id.homework_pic);
        ImageView chosenIcon = (ImageView) viewHolder.getView(R.id.homework_pic_foreground);
        targetImageView.setColorFilter(null);

        targetImageView.setOnClickListener(new ImageClickListener(this, filename, chosenIcon, targetImageView));

        // Action -1 only checks membership, so it leaves the list and the audio files as they are.
        if (removeImage(imageDir + "/" + filename, -1)) {
            // 如果原先被选中， 显示选中状态
            chosenIcon.setImageResource(R.drawable.my_homework_thumbnail_chosen);
            targetImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    /**
     * Looks for the first entry whose image path equals filePath. With action 0 it deletes that
     * entry's audio file, if the file exists, and removes the entry; any other action only reports
     * the match. Returns false when nothing matches, which includes an empty list.
     */
    public final boolean removeImage(String filePath, int action) {
        boolean containsEqualFile = false;

        for (int i = 0; i < selectedImages.size(); i++) {
            ImageAudioBean imageAudio = selectedImages.get(i);
            String imgFilePath = imageAudio.getImagePath();
            if (filePath.equals(imgFilePath)) {
                if (action == 0) {
                    String audioFilePath = imageAudio.getAudioPath();
                    File audioFile = new File(audioFilePath);
                    if (audioFile.exists()) audioFile.delete();
                    selectedImages.remove(i);
                }
                containsEqualFile = true;
                break;
            }
        }

        return containsEqualFile;
    }
}
