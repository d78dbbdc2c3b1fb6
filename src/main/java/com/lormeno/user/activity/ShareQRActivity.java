/*
 * Shows the signed-in user's card details and a QR code for the card id passed in the intent. It
 * lets the user share the card to WeChat chat, WeChat Moments or SMS, or keep the QR image. init
 * binds the views, reads the card id and profile, and wires the clicks; onResume then requests the
 * QR code, and ShareQRCodeCallback handles the reply. ShareSDK reports share results through the
 * PlatformActionListener methods, which post them to ShareQRHandler as message codes. saveQrImage
 * fixes a file path and starts a background thread, and onStop deletes that file unless the
 * download action has run.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.QRCodeBean;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.GeometricImageView;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.QRCodeGenerateRunnable;
import unnamed.ShareQRCodeCallback;
import unnamed.QRCodeListenerForwarder;
import unnamed.ApiCallbackI;
import unnamed.ShareQRHandler;
import unnamed.StoragePaths;
import unnamed.ToastUtils;
import unnamed.UserStore;

public class ShareQRActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, StoragePaths {

    private CircularImage avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView enterpriseView;
    private GeometricImageView qrImageView;
    private TextView smsView;
    private LinearLayout wechatLayout;
    private LinearLayout momentsLayout;
    private LinearLayout downloadLayout;
    private LinearLayout progressLayout;

    private String userName;
    private String avatarUrl;
    private String userTitle;
    private String enterpriseName;
    /**
     * Card id from the "id" intent extra, sent with every QR request; it stays null when the
     * activity starts without an intent.
     */
    private String cardId;
    private Platform wechatPlatform;
    private Platform momentsPlatform;
    /**
     * Path of the QR image file. saveQrImage assigns it once and reuses it; onStop checks it to
     * decide whether to delete the file.
     */
    public String qrFilePath;
    public Bitmap qrBitmap;//二维码bitmap
    private String shareUrl="http://www.baidu.com";

    /**
     * Static accessors like this take the instance explicitly, so code outside this class can read
     * or write its private fields.
     */
    public static String getShareUrl(ShareQRActivity instance) {
        return instance.shareUrl;
    }

    /**
     * Set by the download action and never cleared, so once it has run, onStop keeps the QR file
     * for the rest of this activity's life.
     */
    private boolean downloaded = false;
    /**
     * Receives the share outcome codes posted by onComplete, onError and onCancel.
     */
    private Handler mHandler = new ShareQRHandler(this);
    /**
     * Written only through setLoadPending; while it is true, a retry click or a regained
     * connection sends another QR request.
     */
    private boolean loadPending;

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setShareUrl(ShareQRActivity instance, String t) {
        instance.shareUrl=t;
        return t;
    }

    /**
     * The reply passes through ApiCallbackI and QRCodeListenerForwarder to ShareQRCodeCallback for
     * this activity. The call is registered with ApiCalls under this activity's unique tag.
     */
    private void loadQrCode() {
        Call<QRCodeBean> call = RetrofitUtils.createAPI(UserApiService.class).getQRCode(
                cardId);
        call.enqueue(new ApiCallbackI(new QRCodeListenerForwarder(new ShareQRCodeCallback(this))));
        ApiCalls.trackCall(getUniqueTag(), call);
    }

    public static boolean setLoadPending(ShareQRActivity instance, boolean t) {
        instance.loadPending=t;
        return t;
    }

    public static GeometricImageView getQrImageView(ShareQRActivity instance) {
        return instance.qrImageView;
    }

    /**
     * When no path exists yet, the file is named after the current time in milliseconds under
     * cameraDir, which comes from StoragePaths; a time of 1234567 gives cameraDir +
     * "qr_1234567.jpg". Later calls reuse that path, and the work runs on a new thread rather than
     * the caller's.
     */
    public static void saveQrImage(ShareQRActivity instance) {
        if (TextUtils.isEmpty(instance.qrFilePath))
            instance.qrFilePath=cameraDir + "qr_" + System.currentTimeMillis() + ".jpg";
        com.bokecc.sdk.mobile.drm.a.getQRFilePaths();
        new Thread(new QRCodeGenerateRunnable(instance)).start();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_share_qr;
    }

    @Override
    protected final void init() {
        initTitle("分享微名片二维码", R.mipmap.back);
        qrImageView = (GeometricImageView) findViewById(R.id.iv_qr);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_wechat);
        momentsLayout = (LinearLayout) findViewById(R.id.ll_moments);
        smsView = (TextView) findViewById(R.id.tv_share_sms);
        downloadLayout = (LinearLayout) findViewById(R.id.ll_download_qr);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        avatarView = (CircularImage) findViewById(R.id.civ_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        titleView = (TextView) findViewById(R.id.tv_title);
        enterpriseView = (TextView) findViewById(R.id.tv_enterprise);

        Intent intent = getIntent();
        // Without an intent, cardId stays null and the QR request is still sent with it.
        if (intent != null)
            cardId = intent.getStringExtra("id");

        // Name, title, company and avatar come from the stored user info, not from intent extras;
        // if the info or its data is null, they stay null.
        UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();
        if (userInfoBean != null) {
            UserInfoBean.Data data = userInfoBean.getData();
            if (data != null) {
                userName = data.getName();
                avatarUrl = data.getAvatar();
                userTitle = data.getTitle();
                enterpriseName = data.getEnterprise_name();
            }
        }
        com.bokecc.sdk.mobile.drm.a.loadHeadImg(this, avatarUrl, avatarView);
        nameView.setText(userName);
        titleView.setText(userTitle);
        enterpriseView.setText(enterpriseName);
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        mIvBtnLeft.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        smsView.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);

        showLoadingDialog("");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The three share outcomes go to mHandler as distinct message codes (cancel 4, error 5,
        // complete 6) instead of being handled here.
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBtnLeft) {
            finish();
        } else if (v == wechatLayout) {
            Analytics.trackEvent(this, "wecard_share_weixin_click");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            String shareTitle = String.format(com.bokecc.sdk.mobile.drm.a.getString(R.string.wecard_share_title),
                    userName);
            // The text stays empty unless a job title exists; then it is three CRLF-separated
            // lines, e.g. name "Wang", title "Manager", company "Design Dept" give
            // "Wang\r\nManager\r\nDesign Dept".
            String shareContent="";
            if (!TextUtils.isEmpty(userTitle))
                shareContent=userName + "\r\n" + userTitle + "\r\n" + enterpriseName;
            // Title, text and link are attached only when the formatted title is non-empty.
            if (!TextUtils.isEmpty(shareTitle)) {
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setUrl(shareUrl);
            }
            // The avatar URL serves as the thumbnail when present; otherwise the bundled logo is
            // decoded into a bitmap.
            if (!TextUtils.isEmpty(avatarUrl)) {
                sp.setImageUrl(avatarUrl);
            } else {
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            }
            wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
            // Registering this activity routes the share result to onComplete, onError or
            // onCancel.
            wechatPlatform.setPlatformActionListener(ShareQRActivity.this);
            if (!wechatPlatform.isClientValid()) {
                com.bokecc.sdk.mobile.drm.a.getString(R.string.not_installed_wechat);
            } else
                wechatPlatform.share(sp);
        } else if (v == momentsLayout) {
            // Same parameters and the same analytics event as the WeChat branch, but the share
            // goes to WeChat Moments.
            Analytics.trackEvent(this, "wecard_share_weixin_click");
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            String shareTitle = String.format(com.bokecc.sdk.mobile.drm.a.getString(R.string.wecard_share_title),
                    userName);
            String shareContent="";
            if (!TextUtils.isEmpty(userTitle))
                shareContent=userName + "\r\n" + userTitle + "\r\n" + enterpriseName;
            if (!TextUtils.isEmpty(shareTitle)) {
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setUrl(shareUrl);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                sp.setImageUrl(avatarUrl);
            } else {
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            }
            momentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
            momentsPlatform.setPlatformActionListener(ShareQRActivity.this);
            if (!momentsPlatform.isClientValid()) {
                com.bokecc.sdk.mobile.drm.a.getString(R.string.not_installed_wechat);
            } else
                momentsPlatform.share(sp);
        } else if (v == smsView) {
            // The body combines the user's name and shareUrl. The SENDTO intent names no
            // recipient, so the SMS app opens with only the prefilled body.
            String body = String.format(com.bokecc.sdk.mobile.drm.a.getString(R.string.share_sms_body),
                    userName, shareUrl);
            Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty("") ? "" : ""));
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            if (TextUtils.isEmpty(body))
                body = "";
            intent.putExtra("sms_body", body);
            startActivity(intent);
        } else if (v == downloadLayout) {
            Analytics.trackEvent(this, "wecard_download_click");
            progressLayout.setVisibility(View.VISIBLE);
            // Broadcasts a media scan for the cameraDir directory, then reports success. The
            // progress layout is shown and hidden within this same call.
            File file = new File(cameraDir);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            ToastUtils.showToast(this, com.bokecc.sdk.mobile.drm.a.getString(R.string.str_qr_save_ok));
            progressLayout.setVisibility(View.GONE);
            // Marks the QR file as kept, so onStop will not delete it.
            downloaded = true;
        }
    }

    @Override
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> hashMap) {
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        mHandler.sendEmptyMessage(5);
    }

    @Override
    protected final void onLoadFailRetryClicked() {
        // Retry and reconnect reload only while a load is flagged as pending.
        if (loadPending)
            loadQrCode();
    }

    @Override
    protected final void onNetworkConnected(int type) {
        if (loadPending)
            loadQrCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd("wecard_pageView");
        Analytics.pageOnPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.pageStart("wecard_pageView");
        Analytics.pageOnResume(this);
        // The QR code is requested on every resume, not just once, so returning to the screen
        // fetches it again.
        loadQrCode();
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 没有保存二维码，则删除二维码
        if (!downloaded && qrFilePath != null) {
            File file = new File(qrFilePath);
            if (file.exists())
                file.delete();
        }
    }

}
