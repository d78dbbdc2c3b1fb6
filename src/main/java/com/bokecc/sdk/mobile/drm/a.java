/*
 * Gathers static helpers used across the app: server requests, image loading and bitmap handling,
 * QR code files, screen and text conversions, time formatting and Tinker patch cleaning. Most
 * server methods build a service with RetrofitUtils.createAPI and enqueue the call with its result
 * callback wrapped in a forwarder. They then pass the call to track, which records it under the
 * host's unique tag. The variants that return the Call skip tracking and leave the call to the
 * caller. Two per-thread date formats back getDay2, and no method keeps other state between calls.
 */
package com.bokecc.sdk.mobile.drm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lormeno.AppContext;
import com.lormeno.bean.BaseResponse;
import com.lormeno.course_maker.api.CourseMakerApiService;
import com.lormeno.course_maker.bean.UploadImageBean;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;
import com.lormeno.user.bean.NotificationListBean;
import com.lormeno.user.bean.QidaEmailBean;
import com.lormeno.user.bean.UploadTabBean;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.utils.GlideLoader;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import unnamed.ActionView;
import unnamed.ApiCallback;
import unnamed.ApiCalls;
import unnamed.DateThreadLocal;
import unnamed.DateTimeThreadLocal;
import unnamed.DepartmentAndEmployeeCallback;
import unnamed.DepartmentAndEmployeeRetrofitCallback;
import unnamed.DepartmentListenerForwarder;
import unnamed.ForwardingApiCallback;
import unnamed.ForwardingUploadImageCallback;
import unnamed.KnowledgeListCallback;
import unnamed.KnowledgeListRetrofitCallback;
import unnamed.KnowledgeListCallbackForwarder;
import unnamed.NavigationCallbackForwarder;
import unnamed.NavigationListLoadListener;
import unnamed.NavigationRetrofitCallback;
import unnamed.NotificationListCallback;
import unnamed.NotificationListRetrofitCallback;
import unnamed.NotificationListListenerForwarder;
import unnamed.QidaEmailCallback;
import unnamed.QidaEmailCheckRetrofitCallback;
import unnamed.QidaEmailListenerForwarder;
import unnamed.ReportTag;
import unnamed.StoragePaths;
import unnamed.SuccessCallback;
import unnamed.UploadImageCallback;
import unnamed.UploadImageRetrofitCallback;
import unnamed.UserInfoCallback;
import unnamed.UserInfoRetrofitCallback;
import unnamed.UserInfoCallbackWrapper;
import unnamed.WecardInfoCallback;
import unnamed.WecardInfoRetrofitCallback;
import unnamed.WecardInfoListenerForwarder;

/**
 * The app's own helper (obfuscated name): server calls of the user/main-list/course-maker services,
 * image loading, bitmap, screen, time, regex and QR code utilities, Tinker patch cleaning.
 */
public final class a {

    /**
     * Per-thread date-only format that getDay2 writes its result with. A ThreadLocal keeps one
     * value per thread instead of one shared across threads, since SimpleDateFormat must not be
     * used by several threads at once.
     */
    private static final ThreadLocal dateFormat = new DateThreadLocal();
    /**
     * Per-thread date-time format that getDay2 parses its input with. It is read through a cast to
     * SimpleDateFormat at each use.
     */
    private static final ThreadLocal dateTimeFormat = new DateTimeThreadLocal();

    /**
     * Records the call under the host's unique tag. With a null host the call still runs, but it
     * is not recorded.
     */
    private static void track(ReportTag host, Call call) {
        if (host != null) {
            ApiCalls.trackCall(host.getUniqueTag(), call);
        }
    }

    /**
     * Shared path for requests answered with a plain BaseResponse. The ActionView is wrapped in a
     * ForwardingApiCallback, that is wrapped in an ApiCallback, and the call is enqueued before it
     * is tracked.
     */
    private static void enqueueAction(ReportTag host, Call<BaseResponse> call, ActionView callback) {
        call.enqueue(new ApiCallback(new ForwardingApiCallback(callback)));
        track(host, call);
    }

    // ******************************************************* server calls

    public static void getUserInfo(ReportTag host, UserInfoCallback callback) {
        Call<UserInfoBean> call = RetrofitUtils.createAPI(UserApiService.class).getUserInfo();
        call.enqueue(new UserInfoRetrofitCallback(new UserInfoCallbackWrapper(callback)));
        track(host, call);
    }

    public static void getAuthCode$e3fdaed(ReportTag host, String mobile, String type, ActionView callback) {
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).getAuthCode(mobile, type), callback);
    }

    public static void login$e3fdaed(ReportTag host, String mobile, String code, ActionView callback) {
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).login(mobile, code), callback);
    }

    public static void checkMobile$5affb401(ReportTag host, String mobile, String code, String type,
                                            String invitationCode, ActionView callback) {
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).checkMobile(mobile, code, type, invitationCode), callback);
    }

    public static void addOrAlterEmployee$3206abaf(ReportTag host, String id, String name, String mobile, String gender,
                                                   String qq, String wx, String email, String departmentId, String title,
                                                   String avatar, String address, String status, ActionView callback) {
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).addOrAlterEmployee(id, name, mobile, gender,
                email, wx, qq, departmentId, title, avatar, address, status), callback);
    }

    public static void saveWecard$4a511998(ReportTag host, String id, String name, String urlImage,
                                           List<UploadTabBean> tabs, ActionView callback) {
        // The tab list goes to the server as one JSON string made by Gson, so a null list is sent
        // as the JSON text null.
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).saveWecard(id, name, urlImage, new Gson().toJson(tabs)), callback);
    }

    public static void logout$4a10f827(ReportTag host, ActionView callback) {
        enqueueAction(host, RetrofitUtils.createAPI(UserApiService.class).logout(), callback);
    }

    public static void getWecardInfo(ReportTag host, String id, WecardInfoCallback callback) {
        Call<WecardInfoBean> call = RetrofitUtils.createAPI(UserApiService.class).getWecardInfo(id);
        call.enqueue(new WecardInfoRetrofitCallback(new WecardInfoListenerForwarder(callback)));
        track(host, call);
    }

    public static void getNotificationList(ReportTag host, String type, NotificationListCallback callback) {
        Call<NotificationListBean> call = RetrofitUtils.createAPI(UserApiService.class).getNotificationList(type);
        call.enqueue(new NotificationListRetrofitCallback(new NotificationListListenerForwarder(callback)));
        track(host, call);
    }

    public static void getDepartmentAndEmployee(ReportTag host, DepartmentAndEmployeeCallback callback) {
        Call<DepartmentAndEmployeeBean> call = RetrofitUtils.createAPI(UserApiService.class).getDepartmentAndEmployee();
        call.enqueue(new DepartmentAndEmployeeRetrofitCallback(new DepartmentListenerForwarder(callback)));
        track(host, call);
    }

    /**
     * Unlike the tracked methods, this one returns the Call untracked, so only the caller holds it
     * for cancelling. The SuccessCallback goes to ApiCallback without a forwarder.
     */
    public static Call changeDepartment(String departmentId, String employeeIds, SuccessCallback callback) {
        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).changeDepartment(departmentId, employeeIds);
        call.enqueue(new ApiCallback(callback));
        return call;
    }

    public static void checkEmail(ReportTag host, String email, String code, String way, QidaEmailCallback callback) {
        Call<QidaEmailBean> call = RetrofitUtils.createAPI(UserApiService.class).checkEmail(email, code, way);
        call.enqueue(new QidaEmailCheckRetrofitCallback(new QidaEmailListenerForwarder(callback)));
        track(host, call);
    }

    public static void getNavigationList(ReportTag host, int type, NavigationListLoadListener callback) {
        Call<NavigationListBean> call = RetrofitUtils.createAPI(MainListApiService.class).getNavigationList(type);
        call.enqueue(new NavigationRetrofitCallback(new NavigationCallbackForwarder(callback)));
        track(host, call);
    }

    public static void getKnowledgeList(ReportTag host, String search, int searchType, String televisionId, String isGlobal,
                                        String sortWay, int type, String page, KnowledgeListCallback callback) {
        Call<KnowledgeListBean> call = RetrofitUtils.createAPI(MainListApiService.class)
                .getKnowledgeList(search, searchType, televisionId, isGlobal, sortWay, type, page);
        call.enqueue(new KnowledgeListRetrofitCallback(new KnowledgeListCallbackForwarder(callback)));
        track(host, call);
    }

    /**
     * Sends the same request as getKnowledgeList, but the callback reaches
     * KnowledgeListRetrofitCallback directly. The Call is returned for the caller to keep or
     * cancel instead of being tracked.
     */
    public static Call getKnowledgeList$7275f27f(String search, int searchType, String televisionId, String isGlobal,
                                                 String sortWay, int type, String page, KnowledgeListCallback callback) {
        Call<KnowledgeListBean> call = RetrofitUtils.createAPI(MainListApiService.class)
                .getKnowledgeList(search, searchType, televisionId, isGlobal, sortWay, type, page);
        call.enqueue(new KnowledgeListRetrofitCallback(callback));
        return call;
    }

    /**
     * uploads an image as multipart part "data"; x, y, w, h: optional crop rectangle
     */
    public static void uploadImage(ReportTag host, String type, File file, String x, String y, String w, String h,
                                   UploadImageCallback callback) {
        // The whole file becomes the request body, which OkHttp reads when the request is written,
        // so the file must still exist then. The part is named "data" and carries the file's own
        // name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("data", file.getName(), requestBody);
        // The crop strings x, y, w and h pass through unchanged, and this method checks none of
        // them.
        Call<UploadImageBean> call = RetrofitUtils.createAPI(CourseMakerApiService.class).uploadImage(type, x, y, w, h, body);
        call.enqueue(new UploadImageRetrofitCallback(new ForwardingUploadImageCallback(callback)));
        track(host, call);
    }

    // ******************************************************* images

    public static void loadImg(Context context, String url, ImageView iv, int placeholder) {
        // These four load methods only delegate to GlideLoader, so all loading behaviour is
        // decided there.
        GlideLoader.loadImg(context, url, iv, placeholder);
    }

    public static void loadHeadImg(Context context, String url, ImageView iv) {
        GlideLoader.loadHeadImg(context, url, iv);
    }

    public static void loadListImg(Context context, String url, ImageView iv) {
        GlideLoader.loadListImg(context, url, iv);
    }

    public static void loadLocalImg(Context context, String path, ImageView iv) {
        GlideLoader.loadLocalImg(context, path, iv);
    }

    public static void fetchImageWithDownSample(SimpleDraweeView view, String url, int width, int height) {
        // A null or empty URL returns without touching the view, so whatever the view showed
        // before stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ResizeOptions ask Fresco to downsample toward width x height while decoding, so a large
        // source is not decoded at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static int getBitmapDegree(String path) {
        try {
            // Reads the EXIF orientation tag and falls back to normal when the tag is absent.
            // ExifInterface throws IOException when the file can't be read.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, undefined and the mirrored orientations all map to 0, so flipped images
                // get no rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure counts as no rotation, so the caller never sees the exception.
            return 0;
        }
    }

    /**
     * decodes the file, sampled down while it stays at least width x height
     */
    public static Bitmap getScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still leaves both sides at least the
        // target. Example: a 4000 x 3000 file with target 1000 x 700 goes to 2 (2000 x 1500), then
        // 4 (1000 x 750). At 8 the width would be 500, below 1000, so 4 is used and the result is
        // about 1000 x 750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // The second pass decodes the pixels. inJustDecodeBounds must be cleared first, or
        // decodeFile returns null again.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the rotated pixels. For 90 and 270 degrees the new bitmap's width
        // and height are swapped.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself, for example when the matrix changes nothing,
        // and only a distinct copy lets the source be recycled. After this call the caller must
        // use only the returned bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * a new file for the camera to write a photo to
     */
    public static File getImageFile() {
        File dir = new File(StoragePaths.cameraDir);
        dir.mkdirs();
        // The file itself is not created here. Its name comes from the current time in
        // milliseconds.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * makes sure the directory the QR images are saved to exists
     */
    public static String getQRFilePaths() {
        // Creates the directory if needed and returns the same path getImageFile uses, so QR
        // images and camera photos share one directory.
        new File(StoragePaths.cameraDir).mkdirs();
        return StoragePaths.cameraDir;
    }

    /**
     * writes the QR code of content (with logo in the centre, if given) as a JPEG to filePath
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        // Null or empty content returns false without writing anything.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content encode. Level H, the highest correction level, still reads
        // with about 30% of the symbol lost, which leaves room for a logo over the centre. MARGIN
        // 1 keeps the quiet zone narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // encode scales the symbol to width x height, so the matrix can be read at every pixel
            // position below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Fills the pixels row by row: set modules become opaque black and the rest
                    // opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // Scale that makes the logo one fifth of the code's width. Example: width 500 and
                // a 200-wide logo give 0.5, so the logo is drawn 100 wide.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                // The logo is drawn centred in unscaled coordinates, and scaling about the centre
                // keeps it centred.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            }
            // try-with-resources closes the stream even when compress throws. The method returns
            // compress's own success flag, at JPEG quality 100.
            try (OutputStream out = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            // Encoding errors and file errors both return false after printing the stack trace.
            return false;
        }
    }

    // ******************************************************* screen, text, time

    public static String getString(int resId) {
        return AppContext.getInstance().getString(resId);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 10 dp
        // at density 2.75 is 27.5, which gives 28.
        return (int) (dp * AppContext.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenPixelWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return AppContext.getInstance().getResources().getDisplayMetrics();
    }

    public static boolean isMatch(String regex, String value) {
        // A null value never matches. Pattern.matches compiles the regex on each call and needs
        // the whole value to match, not just a part.
        return value != null && Pattern.matches(regex, value);
    }

    /**
     * milliseconds as "mm:ss", or "h:mm:ss" from one hour on
     */
    public static String millsecondsToStr(int milliseconds) {
        // Integer division drops leftover milliseconds, so 1999 ms shows as one second.
        int seconds = milliseconds / 1000;
        // Example: 3725000 ms is 3725 s, which gives "1:02:05", while 65000 ms is under an hour
        // and gives "01:05". Locale.US keeps the digits ASCII whatever the device locale.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * milliseconds as "mm:ss"
     */
    public static String convertMilliSecondToMinute2(int milliseconds) {
        int seconds = milliseconds / 1000;
        // Minutes are not folded into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * the day ("yyyy-MM-dd") of a "yyyy-MM-dd HH:mm:ss" time
     */
    public static String getDay2(String dateTime) {
        try {
            // Parses with the per-thread date-time format and reformats with the per-thread date
            // format, so concurrent callers never share a formatter.
            Date date = ((SimpleDateFormat) dateTimeFormat.get()).parse(dateTime);
            return ((SimpleDateFormat) dateFormat.get()).format(date);
        } catch (ParseException e) {
            // Input that doesn't parse is returned unchanged rather than as null.
            return dateTime;
        }
    }

    // ******************************************************* hotfix

    public static void cleanPatch(ApplicationLike applicationLike) {
        // Delegates to Tinker's helper to remove the installed patch for this application.
        TinkerApplicationHelper.cleanPatch(applicationLike);
    }
}
