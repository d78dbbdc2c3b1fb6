/*
 * Runs the last registration step: it reads a company name and a person name, can set an avatar
 * from the camera or the gallery, and submits the registration. The "type" extra chooses the
 * company path (0) or the employee path (1). Both paths check the same fields. Only the company
 * path with a cropped image uploads it first, handing the rest to CompleteRegisterUploadCallback.
 * The image flow runs from the photo dialog to takePhoto or openPhotoLib, then through
 * onActivityResult to the crop screen and finally clipPicResult. Static helpers give outside
 * callback classes access to private state and actions.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.ClipPictureActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.view.customview.CircularImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import retrofit2.Call;

import unnamed.ApiCallback;
import unnamed.ApiCalls;
import unnamed.CompleteRegisterActionListener;
import unnamed.CompleteRegisterInputListener;
import unnamed.CompleteRegisterSuccessCallback;
import unnamed.CompleteRegisterUploadCallback;
import unnamed.ForwardingApiCallback;
import unnamed.PhotoSourceDialog;
import unnamed.ToastUtils;

public class CompleteRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three request codes must differ, because onActivityResult tells the camera, gallery and
     * crop results apart by this value alone.
     */
    public static final int IMAGE_TAKE_PIC_RESULT = 11;
    public static final int IMAGE_PIC_LIB_RESULT = 12;
    public static final int IMAGE_CLIP_PIC_RESULT = 13;
    private TextView mTitle;
    private CircularImage mIvHeadPicture;//头像
    private EditText mEtPassword;//密码
    private ImageView mIvEye;//眼睛
    private EditText mEtCompany;//企业名称
    private EditText mEtName;//姓名
    private boolean isVisibale = false;//  密码是否明文
    /**
     * Any value other than 1 is handled as a company: the default title and register().
     */
    private int mType = 0;     //0.企业，1.员工    这个也是之前的类 过来的 type
    /**
     * Set by takePhoto before the camera starts, and kept through onSaveInstanceState so
     * takePhotoResult can still find the file after the activity is recreated.
     */
    private File mImageFile;    //相机拍摄后的照片文件
    /**
     * A non-null, non-empty value is what makes register() upload an image before submitting.
     */
    private String mClipImagePath;  //裁剪后的图片文件路径
    private String tenantImg = "";
    private String tenantName = "";
    private String mInvecode = "";// 邀请码
    private String phone;
    private String checkCode;

    /**
     * 图片上传后，带着服务器上的图片路径继续注册
     */
    public interface UploadCallback {
        void onInput(String imagePath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_register;
    }

    @Override
    protected void init() {
        mTitle = (TextView) findViewById(R.id.completeregisteractivity_tv_title);
        mIvHeadPicture = (CircularImage) findViewById(R.id.completeregisteractivity_iv_head);
        mEtPassword = (EditText) findViewById(R.id.completeregisteractivity_et_password);
        mIvEye = (ImageView) findViewById(R.id.registerbusinessfragment_iv_eyes);
        mEtCompany = (EditText) findViewById(R.id.completeregisteractivity_et_company);
        mEtName = (EditText) findViewById(R.id.completeregisteractivity_et_name);
        findViewById(R.id.completeregisteractivity_iv_back).setOnClickListener(this);
        findViewById(R.id.completeregisteractivity_btn_complete).setOnClickListener(this);
        mEtCompany.setOnEditorActionListener(new MyOnEditorActionListener());
        mEtName.setOnEditorActionListener(new MyOnEditorActionListener());
        mEtPassword.setOnEditorActionListener(new MyOnEditorActionListener());
        mIvHeadPicture.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        // When the intent carries a tenantName, the company field is filled and locked, so both
        // paths submit that name.
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        if (mType == 1) {
            mTitle.setText("我是员工");
        } else {
            mTitle.setText("我是企业");
        }
        mInvecode = intent.getStringExtra("invecode");
        phone = intent.getStringExtra("phone");
        checkCode = intent.getStringExtra("checkcode");
        tenantImg = intent.getStringExtra("tenantImg");
        tenantName = intent.getStringExtra("tenantName");
        if (!TextUtils.isEmpty(tenantName)) {
            mEtCompany.setText(tenantName);
            mEtCompany.setEnabled(false);
            mEtCompany.setFocusable(false);
        }
        if (!TextUtils.isEmpty(tenantImg)) {
            a.loadHeadImg(this, tenantImg, mIvHeadPicture);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completeregisteractivity_iv_back:
                finish();
                break;
            case R.id.completeregisteractivity_iv_head:
                showPhotoDialog();
                break;
            case R.id.registerbusinessfragment_iv_eyes:
                if (isVisibale) {
                    mIvEye.setImageResource(R.mipmap.icon_iv_login_eyes);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisibale = false;
                } else {
                    mIvEye.setImageResource(R.mipmap.icon_iv_eyes_open);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisibale = true;

                }
                break;
            case R.id.completeregisteractivity_btn_complete:
                if (mType == 1) {//员工
                    joinBusiness();
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * 弹出头像选择框
     */
    private void showPhotoDialog() {
        // The keyboard is hidden first so it does not stay over the dialog.
        hideoftInput(); // 隐藏软键盘
        PhotoSourceDialog dialog = new PhotoSourceDialog.Builder().build();
        dialog.listener = new CompleteRegisterActionListener(this);
        dialog.show(this);
    }

    /**
     * Static entry points let code outside this class start the private takePhoto and
     * openPhotoLib.
     */
    public static void openCamera(CompleteRegisterActivity activity) {
        activity.takePhoto();
    }

    public static void openGallery(CompleteRegisterActivity activity) {
        activity.openPhotoLib();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result needs no data Intent, because the photo was written to mImageFile
        // through EXTRA_OUTPUT. The gallery result needs data for its Uri. The crop result is
        // accepted whenever data is present, whatever the result code.
        if (IMAGE_TAKE_PIC_RESULT == requestCode && RESULT_OK == resultCode) {
            takePhotoResult();

        } else if (IMAGE_PIC_LIB_RESULT == requestCode && null != data && RESULT_OK == resultCode) {
            picLibResult(data);

        } else if (IMAGE_CLIP_PIC_RESULT == requestCode && null != data) {
            clipPicResult(data); // 拍照后获取图片后， 通过startActivityForResult返回的方式去获取
        }
    }

    /**
     * The camera app may run while this activity is destroyed. Saving the path lets
     * onRestoreInstanceState rebuild mImageFile, which takePhotoResult reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageFile != null) {
            outState.putString("imageFile", mImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            mImageFile = new File(path);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // 创建File对象（拍照后的图片保存路径和文件名）
        mImageFile = a.getImageFile();
        // The capture Intent gets a file Uri, so the photo is written straight into mImageFile.
        Uri imageFileUri = Uri.fromFile(mImageFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, IMAGE_TAKE_PIC_RESULT); // 跳转到拍照的界面
    }

    /**
     * 打开图库
     */
    private void openPhotoLib() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);   //打开外部图库
        startActivityForResult(i, IMAGE_PIC_LIB_RESULT);

    }

    /**
     * 获取拍照返回的图片
     */
    private void takePhotoResult() {
        // Only a non-zero angle leads to decoding, rotating and rewriting the photo as a JPEG at
        // quality 100 over the same file. A zero angle leaves the file untouched. Either way the
        // cropper receives the same path.
        int degree = a.getBitmapDegree(mImageFile.getAbsolutePath());      //获取拍照后图片角度
        if (degree != 0) {
            Bitmap bitmap = a.getScaledBitmap(mImageFile.getAbsolutePath(), a.getScreenWidth(), a.getScreenHeight()); //解码得到拍照后的图片
            bitmap = a.rotateBitmapByDegree(bitmap, degree);       //把图片旋转为正的方向
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(mImageFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image_url", mImageFile.getAbsolutePath());
        startActivityForResult(intent, IMAGE_CLIP_PIC_RESULT);
    }

    /**
     * 从相册中获取照片，并进入照片裁剪界面
     *
     * @param data
     */
    private void picLibResult(Intent data) {
        // Turns the picked Uri into a file path for the cropper. If the cursor is null, has no
        // row, lacks the DATA column or returns null, the Uri's own string is used instead.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

        String picturePath;

        if (null != cursor) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (null == picturePath) {
                picturePath = selectedImage.toString();
            }
        } else {
            picturePath = selectedImage.toString();
        }

        if (picturePath.startsWith("file://")) {
            picturePath = picturePath.substring(7);
        }

        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image_url", picturePath);
        startActivityForResult(intent, IMAGE_CLIP_PIC_RESULT);
    }

    /**
     * 获取图片裁剪后的路径，并设置到ImageView中
     *
     * @param data
     */
    private void clipPicResult(Intent data) {
        // The cropped file path is stored for register() and decoded once to show the new avatar.
        mClipImagePath = data.getStringExtra("clip_image_url"); // 裁剪后的图片url
        Bitmap bitmap = BitmapFactory.decodeFile(mClipImagePath);
        mIvHeadPicture.setImageBitmap(bitmap);
    }

    /**
     * 注册  //保存企业帐号
     */
    private void register() {
        // The company name is checked first, then the person name. Either failure shows a toast
        // and returns before the loading dialog opens, so no dialog is left open.
        final String tenantName = mEtCompany.getText().toString().trim();
        if (TextUtils.isEmpty(tenantName)) {
            ToastUtils.showTextToast(this, "请输入公司名称!");
            return;
        }
        final String username = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showTextToast(this, "请输入姓名!");
            return;
        }
        showLoadingDialog(getString(R.string.requesting));
        // With a cropped image, registration goes on in CompleteRegisterUploadCallback after the
        // upload. Without one, it is submitted at once with a null logo.
        if (mClipImagePath != null && !"".equals(mClipImagePath)) {
            a.uploadImage(this, "enterprise_logo", new File(mClipImagePath), null, null, null, null,
                    new CompleteRegisterUploadCallback(this, new CompleteRegisterInputListener(this)));
        } else {
            submitRegister(this, null);
        }
    }

    /**
     * Runs the same checks as register() but never uploads, so the employee path always submits a
     * null logoUrl.
     */
    private void joinBusiness() {
        final String tenantName = mEtCompany.getText().toString().trim();
        if (TextUtils.isEmpty(tenantName)) {
            ToastUtils.showTextToast(this, "请输入公司名称!");
            return;
        }
        String username = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showTextToast(this, "请输入姓名!");
            return;
        }
        showLoadingDialog(getString(R.string.requesting));
        submitRegister(this, null);
    }

    /**
     * 提交注册信息，logoUrl：上传后的企业logo路径
     */
    public static void submitRegister(CompleteRegisterActivity activity, String logoUrl) {
        String tenantName = activity.mEtCompany.getText().toString().trim();
        String username = activity.mEtName.getText().toString().trim();
        Call<BaseResponse> call = RetrofitUtils.createAPI(UserApiService.class).register(tenantName, username, logoUrl);
        call.enqueue(new ApiCallback(new ForwardingApiCallback(new CompleteRegisterSuccessCallback(activity, tenantName))));
        ApiCalls.trackCall(activity.getUniqueTag(), call);
    }

    /**
     * These static accessors expose private fields to outside helper classes. getLogoUrl returns
     * the tenantImg intent extra, not an uploaded image path.
     */
    public static int getType(CompleteRegisterActivity activity) {
        return activity.mType;
    }

    public static String getPhone(CompleteRegisterActivity activity) {
        return activity.phone;
    }

    public static String getCheckCode(CompleteRegisterActivity activity) {
        return activity.checkCode;
    }

    public static String getLogoUrl(CompleteRegisterActivity activity) {
        return activity.tenantImg;
    }

    /**
     * 软键盘回车 事件监听
     */
    class MyOnEditorActionListener implements TextView.OnEditorActionListener {
        /**
         * A key event for Enter is consumed, so pressing it in these fields does nothing. Editor
         * actions that arrive with a null event return false and get the default handling.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else {
                return false;
            }
        }
    }
}
