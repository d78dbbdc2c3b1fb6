/*
 * Matches by file name ending only, ignoring case, so "PHOTO.JPG" and "a.Png" pass; the dir
 * argument and the file contents are never checked.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

import com.lormeno.course_maker.activity.ClassPhotoActivity;

/**
 * 只接受 jpg / png / jpeg 图片文件
 */
public final class ImageFilenameFilter implements FilenameFilter {
    public ImageFilenameFilter(ClassPhotoActivity activity) {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
    }
}
