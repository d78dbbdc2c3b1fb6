/*
 * Shows the logged-in user's card details and a QR code for a share link. The user can send that
 * link through WeChat chat, WeChat Moments or SMS, or save the QR image. init reads the WeiCard
 * passed in the Intent, initialises ShareSDK, fills the card views, wires the clicks, and then
 * calls getH5Url to ask the server for that card's share URL. On success the URL replaces qrUrl.
 * createQRCode then renders it to a file on a background thread, decodes it into the shared bitmap
 * field and displays it. ShareSDK results arrive through the PlatformActionListener methods and
 * are turned into toasts by the handler.
 */
package com.lormeno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.UserBean;
import com.lormeno.bean.WeiCardBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.QRCodeUtil;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.GeometricImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Share qr activity.分享二维码界面
 */
public class ShareQRActivity extends BaseActivity implements Constants, View.OnClickListener, PlatformActionListener {


    private GeometricImageView mIvQRCode;
    private TextView mBtnWeiChat;
    private TextView mBtnCircle;
    private TextView mBtnMessage;
    private TextView mBtnGalary;

    /**
     * Used by the share and SMS actions until getH5Url replaces it with the server's "d" string.
     * Any action taken before that response uses this initial value.
     */
    private String qrUrl = "http://www.baidu.com";

    /**
     * Assigned only on the UI thread after the QR file is decoded. saveImage treats null as
     * nothing to save.
     */
    Bitmap bitmap;

    /**
     * Message codes passed from the listener callbacks to the handler. Each one maps to one toast.
     */
    private static final int MSG_SHARE_CANCEL = 4;
    private static final int MSG_SHARE_ERROR = 5;
    private static final int MSG_SHARE_COMPLETE = 6;
    private LinearLayout mLoadingLayout;

    private CircularImage mIvHead;
    private TextView mTvName;
    private TextView mTvPosition;
    private TextView mTvCompany;

    private WeiCardBean.WeiCard mWeiCard;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts for SDK callbacks whatever thread they come from.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHARE_COMPLETE:
                    Toast.makeText(ShareQRActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SHARE_ERROR:
                    Toast.makeText(ShareQRActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SHARE_CANCEL:
                    Toast.makeText(ShareQRActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    break;
            }
            return;
        }
    };

    @Override
    protected void init() {
        initTitle("分享微名片二维码", R.mipmap.icon_iv_back_red);//初始化标题
        mIvQRCode = (GeometricImageView) findViewById(R.id.shareqractivity_iv_qr);

        mBtnWeiChat = (TextView) findViewById(R.id.shareqractivity_tv_btnweichat);

        mBtnCircle = (TextView) findViewById(R.id.shareqractivity_tv_btncircle);

        mBtnMessage = (TextView) findViewById(R.id.shareqractivity_tv_btnmessage);

        mBtnGalary = (TextView) findViewById(R.id.shareqractivity_tv_btngalary);

        mLoadingLayout = (LinearLayout) findViewById(R.id.activityshareqr_loadinglayout);

        mIvHead = (CircularImage) findViewById(R.id.shareqractivity_iv_head);

        mTvName = (TextView) findViewById(R.id.shareqractivity_tv_name);
        mTvPosition = (TextView) findViewById(R.id.shareqractivity_tv_position);

        mTvCompany = (TextView) findViewById(R.id.shareqractivity_tv_company);

        // getH5Url reads mWeiCard.id, so the launching Intent has to supply this extra.
        mWeiCard = (WeiCardBean.WeiCard) getIntent().getSerializableExtra("weiCard");

        // Initialised here, before any share button can reach ShareSDK.getPlatform.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        UserBean userBean = AppContext.getInstance().getLoginUser();
        if (userBean != null) {
            GlideLoader.loadHeadImg(this, userBean.userHeaderImg, mIvHead);
            mTvName.setText(userBean.userName);
            mTvPosition.setText(userBean.position);
            mTvCompany.setText(userBean.tenantName);
        }

        // Clicks are wired before the URL request is sent, so the buttons act on the initial qrUrl
        // until the response arrives.
        initEvent();
        getH5Url();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_qr;
    }

    private void initEvent() {
        mIvBtnLeft.setOnClickListener(this);

        mBtnWeiChat.setOnClickListener(this);

        mBtnCircle.setOnClickListener(this);

        mBtnMessage.setOnClickListener(this);

        mBtnGalary.setOnClickListener(this);
    }

    private void createQRCode() {

        // The millisecond timestamp gives each run its own file name, in the form PIC_QR +
        // "qr_<millis>.jpg".
        final String filePath = PIC_QR + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                //二维码图片较大时，生成图片、保存文件的时间可能较长，因此放在新线程中
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qr_logo);
                // Renders qrUrl at 1000 by 1000 pixels with the logo and writes it to filePath. On
                // failure nothing is shown, and bitmap keeps its previous value.
                boolean success = QRCodeUtil.createQRImage(qrUrl, 1000, 1000, logo, filePath);
                if (success) {//生成二维码图片成功
                    // Decoding and display run on the UI thread. This is also the thread that runs
                    // saveImage from a click, so bitmap is only read and written there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bitmap = BitmapFactory.decodeFile(filePath);
                            mIvQRCode.setImageBitmap(bitmap);
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * Uses the app's external files directory when external storage is mounted and the directory
     * is available. Otherwise it falls back to the internal files directory.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }


    @Override
    public void onClick(View view) {
        if (view == mIvBtnLeft) {
            finish();
        } else if (view == mBtnWeiChat) {
            // Both WeChat buttons check for the installed app first and show a toast instead of
            // sharing when it is missing.
            if (isWeixinAvilible(this) == true) {
                shareToFriend();
            } else {

                ToastUtil.showToastCustom(this, "微信尚未安装！");

            }


        } else if (view == mBtnCircle) {
            if (isWeixinAvilible(this) == true) {
                shareToCircle();
            } else {
                ToastUtil.showToastCustom(this, "微信尚未安装！");

            }
        } else if (view == mBtnMessage) {
            // The SMS has no preset recipient. Its body joins the name shown on screen, a fixed
            // sentence and the current qrUrl.
            sendSms(this, "", mTvName.getText() + "使用开学销售通创建了一张名片，点击立即查看" + qrUrl);
        } else if (view == mBtnGalary) {
            // The loading view is shown here, and saveImage hides it on every path, including when
            // there is no bitmap yet.
            mLoadingLayout.setVisibility(View.VISIBLE);
            saveImage();
        }
    }


    /**
     * Send SMS
     */
    public static void sendSms(Context context, String phoneNumber, String content) {

        // 创建Uri
        Uri uri = Uri.parse("smsto:" + (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber));
        // 创建Intent对象(第一个参数：动作)
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // 添加短信内容
        intent.putExtra("sms_body", TextUtils.isEmpty(content) ? "" : content);
        // An empty or null phoneNumber gives a bare smsto: URI with no recipient, and null content
        // becomes an empty sms_body. The given Context starts the messaging activity.
        context.startActivity(intent);
    }

    /**
     * Builds a web-page share for WeChat chat from the login user. The text uses tenantNickName
     * when it is non-empty, otherwise tenantName, and includes position only when it is set.
     * Fields go on CRLF-separated lines, for example name, position and nickname give
     * "name\r\nposition\r\nnickname", while an empty position gives "name\r\nnickname".
     */
    private void shareToFriend() {
        String content;
        UserBean user = AppContext.getInstance().getLoginUser();
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(user.userName + "的名片-打开一键保存");
        if (user.tenantNickName == null
                || user.tenantNickName.equals("")) {
            if(user.position == null
                    || user.position.equals("")) {
                content = user.userName + "\r\n" + user.tenantName;
            }else{
                content = user.userName + "\r\n" + user.position + "\r\n" + user.tenantName;
            }
        } else {
            if(user.position == null
                    || user.position.equals("")) {
                content = user.userName + "\r\n" + user.tenantNickName;
            }else{
                content = user.userName + "\r\n" + user.position + "\r\n" + user.tenantNickName;
            }
        }

        sp.setText(content);
        sp.setImageUrl(user.userHeaderImg);
        sp.setUrl(qrUrl);
        ShareSDK(ShareSDK.getPlatform(Wechat.NAME), sp);
    }

    /**
     * Uses the same title and text rules as shareToFriend, but sends through
     * WechatMoments.ShareParams to the Moments platform.
     */
    private void shareToCircle() {
        String content;
        UserBean user = AppContext.getInstance().getLoginUser();
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(user.userName + "的名片-打开一键保存");
        if (user.tenantNickName == null
                || user.tenantNickName.equals("")) {
            if(user.position == null
                    || user.position.equals("")) {
                content = user.userName + "\r\n" + user.tenantName;
            }else{
                content = user.userName + "\r\n" + user.position + "\r\n" + user.tenantName;
            }
        } else {
            if(user.position == null
                    || user.position.equals("")) {
                content = user.userName + "\r\n" + user.tenantNickName;
            }else{
                content = user.userName + "\r\n" + user.position + "\r\n" + user.tenantNickName;
            }
        }

        sp.setText(content);
        sp.setImageUrl(user.userHeaderImg);
        sp.setUrl(qrUrl);
        ShareSDK(ShareSDK.getPlatform(WechatMoments.NAME), sp);
    }

    /**
     * Registers this activity as the listener before sharing, so the outcome reaches onComplete,
     * onError or onCancel.
     */
    private void ShareSDK(Platform plat, Platform.ShareParams sp) {
        plat.setPlatformActionListener(this);
        plat.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The SDK callbacks only post message codes. The handler shows the matching toast on the
        // main thread.
        handler.sendEmptyMessage(MSG_SHARE_COMPLETE);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        handler.sendEmptyMessage(MSG_SHARE_ERROR);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(MSG_SHARE_CANCEL);
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name. It returns true on the first
        // match, and false when the list is null or holds no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void getH5Url() {
        HashMap<String, Object> map = new HashMap<>();
        // The card id from the Intent extra identifies which card the server creates a share link
        // for.
        map.put("wecardId", mWeiCard.id);
        XutilsHelp.getDateByNet(this, "http://m.learnapp.example/web-elearning-client/app/personalDetails/addWecardShare", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {

                switch (taskResult) {

                    // The share URL is the response's "d" string, and the QR code is generated
                    // only after it is stored. A JSON failure leaves both qrUrl and the image
                    // unchanged.
                    case FINISH:
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            qrUrl = jsonObject.getString("d");
                            createQRCode();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("wh", "H5URL--------------" + value);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void saveImage() {

        // With no QR image yet, because the request is pending or produced nothing, the loading
        // view is hidden and nothing is written.
        if (bitmap == null) {
            mLoadingLayout.setVisibility(View.GONE);
            return;
        }

        // mkdir creates only the last directory level of PIC_QR, so its parent has to exist
        // already.
        File dir = new File(PIC_QR);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // Writes a new timestamped file rather than reusing the one createQRCode produced,
        // re-encoding the decoded bitmap as JPEG at quality 50.
        String filePath = PIC_QR + "qr_" + System.currentTimeMillis() + ".jpg";


        File outFile = new File(filePath);

        try {
            outFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // Exceptions are printed, and execution continues to the toast and to hiding the
            // loading view.
            e.printStackTrace();
        }

        ToastUtil.showToastCustom(this, "保存成功！");
        mLoadingLayout.setVisibility(View.GONE);

    }
}
