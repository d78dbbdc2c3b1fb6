/*
 * Shows the signed-in user's profile and sends each edit on to another screen. init shows the
 * cached UserInfoBean from UserStore at once, then shows a loading dialog and passes a
 * PersonalInfoUserCallback to a. The static helpers let outside code swap the bean, redraw the
 * views, start the camera or gallery, and send a single employee field. Tapping a field row opens
 * InputInfoActivity with "TAG" equal to the request code (102 to 106) and the current value. A
 * returned "Value" updates the row and goes to ApiCalls.saveUserProperty. The avatar path runs
 * from camera (11) or gallery (12) to a crop screen (130), then to an upload and a local circular
 * preview.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.drm.a;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.view.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.LogoutRunnable;
import unnamed.PersonalInfoAvatarCallback;
import unnamed.PersonalInfoPermissionListener;
import unnamed.PersonalInfoUploadCallback;
import unnamed.PersonalInfoUserCallback;
import unnamed.PhotoSourceDialog;
import unnamed.StoragePaths;
import unnamed.UpdateEvent;
import unnamed.UserStore;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, StoragePaths {
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView mobileView;
    private TextView companyView;
    private TextView companyShortNameView;
    private TextView departmentView;
    private TextView positionView;
    private TextView weixinView;
    private TextView qqView;
    private TextView emailView;
    private TextView addressView;


    private LinearLayout avatarLayout;
    private LinearLayout mobileLayout;
    private LinearLayout positionLayout;
    private LinearLayout weixinLayout;
    private LinearLayout emailLayout;
    private LinearLayout addressLayout;
    private LinearLayout qqLayout;
    /**
     * Shown only when the user info says is_admin; otherwise GONE.
     */
    private ImageView adminIcon;

    /**
     * While true, tapping logout does nothing; onLoadFinished sets it back to false.
     */
    public boolean loading;
    /**
     * Target file for the camera photo, set by openCamera and read when request 11 returns. It is
     * saved and restored with the instance state because the activity may be rebuilt while the
     * camera app is open.
     */
    private File imageFile;
    private UserInfoBean userInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }


    @Override
    protected final void init() {
        // Registered here and unregistered in onDestroy; onEventMainThread gets events only
        // between the two.
        EventBus.getDefault().register(this);
        //设置标题栏
        initTitle(getResources().getString(R.string.my_info), R.drawable.back);
        //获取控件
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_personalInfo_avatar);
        avatarLayout = (LinearLayout) findViewById(R.id.ll_avatar);

        nameView = (TextView) findViewById(R.id.tv_name);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        mobileLayout = (LinearLayout) findViewById(R.id.ll_mobile);

        companyView = (TextView) findViewById(R.id.tv_company_name);
        companyShortNameView = (TextView) findViewById(R.id.tv_company_short_name);

        departmentView = (TextView) findViewById(R.id.tv_company_department);
        positionView = (TextView) findViewById(R.id.tv_user_position);
        positionLayout = (LinearLayout) findViewById(R.id.ll_position);

        weixinView = (TextView) findViewById(R.id.tv_user_weixin);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);

        qqView = (TextView) findViewById(R.id.tv_user_QQ);
        qqLayout = (LinearLayout) findViewById(R.id.ll_QQ);

        emailView = (TextView) findViewById(R.id.tv_user_email);
        emailLayout = (LinearLayout) findViewById(R.id.ll_email);
        addressView = (TextView) findViewById(R.id.tv_company_address);
        addressLayout = (LinearLayout) findViewById(R.id.ll_companyAddress);
        adminIcon = (ImageView) findViewById(R.id.icon_admin);
        View loginOutView = findViewById(R.id.tv_loginOut);//退出按钮

        //绑定按钮的监听事件
        mIvBtnLeft.setOnClickListener(this);
        avatarView.setOnClickListener(this);//头像
        mobileLayout.setOnClickListener(this);//手机号
        avatarLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);//职位
        weixinLayout.setOnClickListener(this);//微信
        qqLayout.setOnClickListener(this);//QQ
        emailLayout.setOnClickListener(this);//邮箱
        addressLayout.setOnClickListener(this);//地址
        loginOutView.setOnClickListener(this);//退出
        //获取用户信息userInfo
        userInfo = UserStore.Holder2.getInstance().getUserInfo();
        //展示用户信息到view中
        showUserInfo();
        //请求用户的最新信息
        showLoadingDialog(getString(R.string.request_data));
        // The cached values are already on screen; this request is handed a
        // PersonalInfoUserCallback built on this activity.
        a.getUserInfo(this, new PersonalInfoUserCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 直接使用相机返回数据,需要裁剪,本质上执行的是裁剪功能
        if (11 == requestCode && RESULT_OK == resultCode) {
            // When the degree returned for the photo is nonzero, the picture is scaled to the
            // screen size, rotated by that degree, and written back over the same file as JPEG at
            // quality 100. The crop screen then opens that file.
            int degree = a.getBitmapDegree(imageFile.getAbsolutePath());
            if (degree != 0) {
                Bitmap bitmap = a.getScaledBitmap(imageFile.getAbsolutePath(), a.getScreenWidth(), a.getScreenHeight());
                bitmap = a.rotateBitmapByDegree(bitmap, degree);
                try {
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
            // The crop screen gets the file path and a numerator and denominator of 1 and 1, the
            // same pair the gallery branch sends; its result arrives as request 130.
            Intent intent = new Intent(PersonalInfoActivity.this, ClipPictureActivity.class);
            intent.putExtra("image_url", imageFile.getAbsolutePath());
            intent.putExtra("denominator", 1);
            intent.putExtra("numerator", 1);
            startActivityForResult(intent, 130);
        } else if (12 == requestCode && data != null && RESULT_OK == resultCode) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            String image_url = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(proj[0]);
                    // getColumnIndex returns -1 when the column is missing, which leaves image_url
                    // null and triggers the fallback below.
                    if (column_index >= 0) image_url = cursor.getString(column_index);
                }
                cursor.close();
            }
            if (image_url == null) {
                image_url = uri.toString();
            }
            if (image_url.startsWith("file://")) image_url = image_url.substring(7);
            //跳转到裁减页面
            Intent intent = new Intent(PersonalInfoActivity.this, ClipPictureActivity.class);
            intent.putExtra("image_url", image_url);
            intent.putExtra("denominator", 1);
            intent.putExtra("numerator", 1);
            startActivityForResult(intent, 130);
        } else if (130 == requestCode && data != null) {
            String image_url = data.getStringExtra("clip_image_url");
            final File file = new File(image_url);
            showLoadingDialog(getResources().getString(R.string.upload_picture_avatar));
            //上传到服务器
            a.uploadImage(this, "employee_avatar", file, null, null, null, null, new PersonalInfoUploadCallback(this));
            Bitmap bitmap = BitmapFactory.decodeFile(image_url);
            //本地显示为圆形头像
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            if (avatarView != null) {
                DraweeHierarchy hierarchy = avatarView.getHierarchy();
                // Circular rounding and the preview image are applied only when the hierarchy is a
                // GenericDraweeHierarchy. setImage is given progress 100 and immediate true.
                if (hierarchy != null && hierarchy instanceof GenericDraweeHierarchy) {
                    RoundingParams params = new RoundingParams();
                    params.setRoundAsCircle(true);
                    ((GenericDraweeHierarchy) hierarchy).setRoundingParams(params);
                    ((GenericDraweeHierarchy) hierarchy).setImage(drawable, 100.0F, true);
                }
            }
        } else if (RESULT_OK == resultCode) { // 更新基本信息（微信号、职务、邮件、QQ、地址）
            String value = data.getStringExtra("Value");//获取新的值
            if (!TextUtils.isEmpty(value)) {//不为空时更新自己的信息
                String updateField = "";
                switch (requestCode) {
                    case 102:
                        updateField = "title";
                        setValueForNuLL(positionView, value);
                        break;
                    case 103:
                        updateField = "wx";
                        setValueForNuLL(weixinView, value);
                        break;
                    case 104:
                        updateField = "email";
                        setValueForNuLL(emailView, value);
                        break;
                    case 105:
                        updateField = "enterprise_address";
                        setValueForNuLL(addressView, value);
                        break;
                    case 106:
                        updateField = "qq";
                        setValueForNuLL(qqView, value);
                        break;
                    default:
                        break;
                }
                //更新本地与服务器
                ApiCalls.saveUserProperty(updateField, value);
                userInfo = UserStore.Holder2.getInstance().getUserInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Built before the branching. The phone branch points it at BindingPhoneActivity with
        // setClass, and the back and avatar branches never use it.
        Intent intent = new Intent(this, InputInfoActivity.class);
        // 跳转到编辑页面
        if (view == mIvBtnLeft) {//返回面单按钮
            finish();
        } else if (view == avatarView) {
            Analytics.onEvent(this, "profile_modifyPhoto_click");
            //设置头像,在PersonalInfoActivity中处理
            PhotoSourceDialog dialog = new PhotoSourceDialog.Builder().build();
            // The dialog's listener holds this activity; openCamera and openGallery below start
            // requests 11 and 12.
            dialog.listener = new PersonalInfoPermissionListener(this);
            dialog.show(this);
        } else if (view == mobileLayout) {
            Analytics.onEvent(this, "profile_phone_click");
            //手机号码
            intent.setClass(this, BindingPhoneActivity.class);
            intent.putExtra("TAG", 101);
            // Sends "TAG" 101 with request code 0, a code the result handler does not map to any
            // field.
            startActivityForResult(intent,  0);
        } else if (view == avatarLayout) {
        } else if (view == positionLayout) {
            intent.putExtra("TAG", 102);
            intent.putExtra("content", userInfo.getData().getTitle());
            startActivityForResult(intent, 102);
        } else if (view == weixinLayout) {
            intent.putExtra("TAG", 103);
            intent.putExtra("content", userInfo.getData().getWx());
            startActivityForResult(intent, 103);
        } else if (view == qqLayout) {
            intent.putExtra("TAG", 106);
            intent.putExtra("content", userInfo.getData().getQq());
            startActivityForResult(intent, 106);
        } else if (view == emailLayout) {
            intent.putExtra("TAG", 104);
            intent.putExtra("content", userInfo.getData().getEmail());
            startActivityForResult(intent, 104);
        } else if (view == addressLayout) {// 只有admin才能修改
            // Only admins may edit the company address; for others the tap does nothing.
            if (userInfo.getData().is_admin()) {
                intent.putExtra("TAG", 105);
                intent.putExtra("content", userInfo.getData().getEnterprise_address());
                startActivityForResult(intent, 105);
            }
        } else if (view.getId() == R.id.tv_loginOut) {
            //退出登录
            if (!loading && this != null) {
                String title = "";
                String message = "退出将不能观看公司相关课程哦！";
                new ConfirmDialog().show2(this, getSupportFragmentManager(), title, message, new LogoutRunnable(PersonalInfoActivity.this));
            }
        }
    }

    /******************** 顶栋事件总线 EventBus  主界面更新处理 ****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        // Only the "BindNewPhone" tag is handled; it reloads the user info and refreshes just the
        // mobile row. Other tags are ignored.
        switch (event.tag) {
            case "BindNewPhone":
                //更新界面显示
                userInfo = UserStore.Holder2.getInstance().getUserInfo();
                if (null != userInfo && null != userInfo.getData()) {
                    setValueForNuLL(mobileView, userInfo.getData().getMobile());
                }
                break;
        }
    }

    /**
     * 加载结束
     */
    public final void onLoadFinished() {
        hideLoadingDialog();
        loading = false;
    }

    /**
     * Does nothing when the user info or its data is null. Each text row goes through
     * setValueForNuLL.
     */
    private void showUserInfo() {
        //判断判断用户信息
        if (userInfo != null && userInfo.getData() != null) {
            //设置头像
            avatarView.setImageURI(userInfo.getData().getAvatar());
            //设置用户名称
            setValueForNuLL(nameView,userInfo.getData().getName());
            //设置手机号码信息
            setValueForNuLL(mobileView,userInfo.getData().getMobile());
            //设置公司名称
            setValueForNuLL(companyView, userInfo.getData().getEnterprise_name());
            //设置公司简称
            setValueForNuLL(companyShortNameView, userInfo.getData().getEnterprise_subname());
            //设置公司部门
            setValueForNuLL(departmentView, userInfo.getData().getDepartment_name());
            //职位
            setValueForNuLL(positionView, userInfo.getData().getTitle());
            //设置微信号
            setValueForNuLL(weixinView, userInfo.getData().getWx());
            //QQ
            setValueForNuLL(qqView, userInfo.getData().getQq());
            setValueForNuLL(emailView, userInfo.getData().getEmail());
            //公司地址
            setValueForNuLL(addressView, userInfo.getData().getEnterprise_address());
            //是否为管理员
            adminIcon.setVisibility(userInfo.getData().is_admin() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A new target file is made and passed as EXTRA_OUTPUT, so request 11 later reads the photo
     * from activity.imageFile.
     */
    public static void openCamera(PersonalInfoActivity activity) {
        activity.imageFile = a.getImageFile();
        Uri uri = Uri.fromFile(activity.imageFile);
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(camera_intent, 11);
    }

    /**
     * Opens the picker on external images; the chosen uri comes back as request 12.
     */
    public static void openGallery(PersonalInfoActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * Sends the user id with field in its argument slot and null in every other; the callback is
     * given value.
     */
    public static void updateEmployeeField(PersonalInfoActivity activity, String field, String value) {
        a.addOrAlterEmployee$3206abaf(activity, activity.userInfo.getData().getId(), null, null, null, null, null, null, null, null, field, null, null,
                new PersonalInfoAvatarCallback(activity, value));
    }

    public static void refreshUserInfo(PersonalInfoActivity activity) {
        activity.showUserInfo();
    }

    /**
     * Replaces the stored bean without redrawing (refreshUserInfo does that) and returns its
     * argument.
     */
    public static UserInfoBean setUserInfo(PersonalInfoActivity activity, UserInfoBean userInfo) {
        activity.userInfo = userInfo;
        return userInfo;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a camera target exists; onRestoreInstanceState rebuilds the File from
        // this path.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            imageFile = new File(path);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "profile_pageView" page started in onResume and pauses analytics for this
        // activity.
        Analytics.onPageEnd("profile_pageView");
        Analytics.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("profile_pageView");
        Analytics.onResume(this);
    }
}
