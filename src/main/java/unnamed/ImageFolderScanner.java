/*
 * Scans the device's external image store and groups the images by parent folder for
 * ClassPhotoActivity. Each folder is recorded once, with its first image seen and a count of the
 * files that pass the activity's image filter; the folder with the most images becomes the current
 * directory. After the cursor is closed it calls clearSelectedPaths and sends message 1 to the
 * activity's handler.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lormeno.bean.ImageFloder;
import com.lormeno.course_maker.activity.ClassPhotoActivity;

import java.io.File;

public final class ImageFolderScanner implements Runnable {
    private ClassPhotoActivity activity;
    
    public ImageFolderScanner(ClassPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        ContentResolver mContentResolver = activity.getContentResolver();
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File parentFile = new File(path).getParentFile();
            if (parentFile != null) {
                String dirPath = parentFile.getAbsolutePath();
                // The set acts as a seen-folder guard: a second image from a folder already
                // recorded is skipped, so each folder is counted once.
                if (!ClassPhotoActivity.getSelectedPathSet(activity).contains(dirPath)) {
                    ClassPhotoActivity.getSelectedPathSet(activity).add(dirPath);
                    ImageFloder imageFolder = new ImageFloder();
                    imageFolder.setDir(dirPath);
                    imageFolder.setFirstImagePath(path);
                    String[] list = parentFile.list(ClassPhotoActivity.getImageFilter(activity));
                    int picSize = 0;
                    // A null list from File.list, for example for an unreadable folder, counts as
                    // zero images.
                    if (list != null && list.length > 0) {
                        picSize = list.length;
                    }
                    activity.photoNum += picSize;
                    imageFolder.setCount(picSize);
                    ClassPhotoActivity.getFolders(activity).add(imageFolder);
                    // Only a strictly greater count wins, so on a tie the folder met first stays
                    // current; counts 5, 8, 8 pick the first folder with 8.
                    if (picSize > ClassPhotoActivity.getSelectedCount(activity)) {
                        ClassPhotoActivity.setSelectedCount(activity, picSize);
                        ClassPhotoActivity.setCurrentDir(activity, parentFile);
                    }
                }
            }
        }
        cursor.close();
        ClassPhotoActivity.clearSelectedPaths(activity, null);
        ClassPhotoActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
