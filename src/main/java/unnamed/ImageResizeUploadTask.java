/*
 * Downscales and uploads the image of each ImageAudioBean for PublishClassActivity. It reads only
 * each image's bounds and picks a power-of-two sample size; when that size is above 1 it writes a
 * JPEG copy at quality 90 into the cache directory and uploads the copy. Each upload gets an
 * ImageUploadCallback with the item index as its key, the two batch counters and the cache file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lormeno.bean.ImageAudioBean;
import com.lormeno.course_maker.activity.PublishClassActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageResizeUploadTask implements Runnable
{
  final PublishClassActivity activity;
  private List images;

  public ImageResizeUploadTask(PublishClassActivity activity, List imageAudioBeans)
  {
    this.activity = activity;
    this.images = imageAudioBeans;
  }

  @Override
  public final void run()
  {
    // Both counters start at the item count and the callbacks count them down; with an empty list
    // no upload starts and no callback runs.
    AtomicInteger successCounter = new AtomicInteger(this.images.size());
    AtomicInteger pendingCounter = new AtomicInteger(this.images.size());
    for (int i = 0; i < this.images.size(); i++) {
      String path = ((ImageAudioBean)this.images.get(i)).getImagePath();
      File originalImageFile = new File(path);
      String cacheDirectory = this.activity.getCacheDir().getAbsolutePath();
      String fileName = originalImageFile.getName();

      File fileForUpload = new File(cacheDirectory + "/" + fileName);
      try
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new FileInputStream(originalImageFile), null, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int sampleSize = 1;
        if ((imageWidth > 1500) || (imageHeight > 1000)) {
          int halfWidth = imageWidth / 2;
          int halfHeight = imageHeight / 2;
          // The size doubles only while both halved dimensions, divided by it, still exceed the
          // limits: 4000x3000 halves to 2000x1500, both exceed, so the size becomes 2; then 1000
          // is not above 1500 and the loop stops. A 1600x900 image stays at 1 and keeps its
          // original file.
          while ((halfWidth / sampleSize > 1500) && (halfHeight / sampleSize > 1000)) {
            sampleSize *= 2;
          }
        }if (sampleSize > 1) {
          options.inJustDecodeBounds = false;
          options.inSampleSize = sampleSize;
          // log messages are built, but only the debug flag is read
          String sampleSizeLog = "pic sample size : " + sampleSize;
          boolean debug = DebugConfig.enabled;
          Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(originalImageFile), null, options);
          String widthLog = "resizedBitmap width: " + bitmap.getWidth();
          debug = DebugConfig.enabled;
          String heightLog = "resizedBitmap height: " + bitmap.getHeight();
          debug = DebugConfig.enabled;
          FileOutputStream out = new FileOutputStream(fileForUpload);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
          String originalLengthLog = "original file length: " + originalImageFile.length();
          debug = DebugConfig.enabled;
          String resizedLengthLog = "resized file length: " + fileForUpload.length();
          debug = DebugConfig.enabled;
          // The upload points at the cached copy only after a resize succeeds; any exception keeps
          // the original path, and the upload below still goes ahead.
          path = fileForUpload.getAbsolutePath();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      com.bokecc.sdk.mobile.drm.a.uploadImage(this.activity, "knowledge_album_image", new File(path), null, null, null, null, new ImageUploadCallback(this, String.valueOf(i), successCounter, pendingCounter, fileForUpload));
    }
  }
}
