/*
 * Shows the logged-in user's profile and lets the user edit some fields or replace the head image.
 * init attaches one click listener to the rows and fills each TextView from the UserBean held by
 * AppContext. onClick either finishes, opens the photo dialog, or starts an editing screen whose
 * request code is also sent as the TAG extra. onActivityResult routes the results. Camera and
 * gallery images go on to ClipPictureActivity, and the clipped image is decoded, shown and
 * uploaded. Any other OK result carries a "Value" extra that updates one row and is saved under a
 * field key. takePhoto must set mImageFile before the camera returns, because takePhotoResult
 * reads it.
 */
package com.lormeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.FileUtils;
import com.lormeno.utils.GlideLoader;
import com.lormeno.utils.ImageUtils;
import com.lormeno.utils.StringUtils;
import com.lormeno.utils.ToastUtil;
import com.lormeno.utils.UIUtils;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.dialog.SelectPhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener ,Constants {

    /**  打开相册或拍照获取图片  **/
    public static final int IMAGE_TAKE_PIC_RESULT=11;
    /**
     * Request code for a gallery pick. The three image request codes differ from the 102–106
     * editing codes because onActivityResult tells the flows apart only by request code.
     */
    public static final int IMAGE_PIC_LIB_RESULT=12;
    /**
     * Request code for ClipPictureActivity. Its result is handled whenever data is present,
     * whatever resultCode it carries.
     */
    public static final int IMAGE_CLIP_PIC_RESULT=13;

    /**
     * Head image view. Tapping it opens the photo dialog, and clipPicResult replaces its bitmap
     * after a crop.
     */
    @BindView(R.id.activity_personalinfo_iv_heard)
    CircularImage mIvHead;
    @BindView(R.id.activity_personalinfo_text_userid)
    TextView mTextUserID;
    @BindView(R.id.activity_personalinfo_layout_heard)
    LinearLayout mLayoutHead;
    @BindView(R.id.activity_personalinfo_text_name)
    TextView mTextName;
    @BindView(R.id.activity_personalinfo_text_phonenum)
    TextView mTextPhone;
    /**
     * The phone row opens BindingPhoneActivity instead of the generic InputInfoActivity editor.
     */
    @BindView(R.id.activity_personalinfo_layout_phonenum)
    LinearLayout mLayoutPhone;
    @BindView(R.id.activity_personalinfo_text_company)
    TextView mTextCompany;
    @BindView(R.id.activity_personalinfo_text_companyshort)
    TextView mTextCompanyShort;
    @BindView(R.id.activity_personalinfo_text_department)
    TextView mTextDepartment;
    @BindView(R.id.activity_personalinfo_text_worker)
    TextView mTextWorker;
    @BindView(R.id.activity_personalinfo_layout_worker)
    LinearLayout mLayoutWorker;
    @BindView(R.id.activity_personalinfo_text_wechat)
    TextView mTextWeChat;
    @BindView(R.id.activity_personalinfo_layout_wechat)
    LinearLayout mLayoutWeChat;
    @BindView(R.id.activity_personalinfo_text_qq)
    TextView mTextQQ;
    @BindView(R.id.activity_personalinfo_layout_qq)
    LinearLayout mLayoutQQ;
    @BindView(R.id.activity_personalinfo_text_email)
    TextView mTextEmail;
    @BindView(R.id.activity_personalinfo_layout_email)
    LinearLayout mLayoutEmail;
    @BindView(R.id.activity_personalinfo_text_address)
    TextView mTextAddress;
    /**
     * The address row opens the editor only when the permission check in onClick passes.
     */
    @BindView(R.id.activity_personalinfo_layout_address)
    LinearLayout mLayoutAddress;

    /**
     * Login user read once in init; onClick reads its fields to prefill the editor. It stays null
     * if AppContext returns no login user.
     */
    private UserBean mUserBean;
    /**
     * File the camera writes to. takePhoto sets it and takePhotoResult reads it back, so it must
     * still hold the same file when the camera returns.
     */
    private File mImageFile;
    /**
     * Absolute path of the cropped image from ClipPictureActivity. It is used both to decode the
     * new head bitmap and to build the upload file.
     */
    private String mClipImagePath;

    /**
     * No extras are read; all displayed data comes from AppContext's login user.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init() {
        initTitle("我的信息", R.mipmap.icon_iv_back_red);
        // Every row shares this listener, and onClick tells the rows apart by comparing view
        // references.
        mIvBtnLeft.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mLayoutPhone.setOnClickListener(this);

        mLayoutHead.setOnClickListener(this);
        mLayoutWorker.setOnClickListener(this);
        mLayoutWeChat.setOnClickListener(this);
        mLayoutQQ.setOnClickListener(this);
        mLayoutEmail.setOnClickListener(this);
        mLayoutAddress.setOnClickListener(this);

        // The rows are filled only when a user is logged in; otherwise each TextView keeps the
        // text it already has.
        mUserBean = AppContext.getInstance().getLoginUser();
        if(mUserBean != null){
            //头像
            GlideLoader.loadHeadImg(mContext, mUserBean.userHeaderImg, mIvHead);
            //用户ID
            setValueForNuLL(mTextUserID, mUserBean.userAccount);
            //姓名
            setValueForNuLL(mTextName, mUserBean.userName);
            //手机号
            setValueForNuLL(mTextPhone, mUserBean.mobileNum);
            //公司名称（完整）
            setValueForNuLL(mTextCompany, mUserBean.tenantName);
            //公司名称（简称）
            setValueForNuLL(mTextCompanyShort, mUserBean.tenantNickName);
            //部门
            setValueForNuLL(mTextDepartment, mUserBean.orgName);
            //职务
            setValueForNuLL(mTextWorker, mUserBean.position);
            //微信
            setValueForNuLL(mTextWeChat, mUserBean.weixin);
            //qq
            setValueForNuLL(mTextQQ, mUserBean.QQ);
            //邮箱
            setValueForNuLL(mTextEmail, mUserBean.email);
            //公司地址
            setValueForNuLL(mTextAddress, mUserBean.tenantAddress);
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is built up front for InputInfoActivity; the phone branch retargets it with
        // setClass before starting it.
        Intent intent = new Intent(PersonalInfoActivity.this, InputInfoActivity.class);
        // Tag is both the TAG extra and the request code, so onActivityResult can map a result
        // such as 103 back to the WeChat row.
        int Tag = 0;
        if(v == mIvBtnLeft){
            finish();
        }else if(v == mIvHead){
            showPhotoDialog();
        }else if(v == mLayoutPhone){//手机号码
            intent.setClass(PersonalInfoActivity.this, BindingPhoneActivity.class);
            intent.putExtra("TAG", 101);
            startActivityForResult(intent, Tag);
        }else if(v == mLayoutHead){// (改头像)

        }else if(v == mLayoutWorker){//职务
            // The assignment inside the call sets Tag to 102 before startActivityForResult reads
            // it.
            intent.putExtra("TAG", Tag = 102);
            intent.putExtra("content", mUserBean.position);
            startActivityForResult(intent, Tag);

        }else if(v == mLayoutWeChat){//微信
            intent.putExtra("TAG", Tag = 103);
            intent.putExtra("content", mUserBean.weixin);
            startActivityForResult(intent, Tag);

        }else if(v == mLayoutQQ){//QQ
            intent.putExtra("TAG", Tag = 106);
            intent.putExtra("content", mUserBean.QQ);
            startActivityForResult(intent, Tag);
        }else if(v == mLayoutEmail){//邮箱
            intent.putExtra("TAG", Tag = 104);
            intent.putExtra("content", mUserBean.email);
            startActivityForResult(intent, Tag);
        /** 权限控制 */
        }else if(v == mLayoutAddress && StringUtils.hasPermission(AppContext.getInstance().getLoginUser().tenantId + ":businessManager:CLICK", AppContext.getInstance().getLoginUser().ssoContext)){//公司地址
            intent.putExtra("TAG", Tag = 105);
            intent.putExtra("content", mUserBean.tenantAddress);
            startActivityForResult(intent, Tag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is accepted without data because the image is written to the
        // EXTRA_OUTPUT file, not returned in the intent.
        if(IMAGE_TAKE_PIC_RESULT == requestCode && Activity.RESULT_OK == resultCode){
            takePhotoResult();
        }else if(IMAGE_PIC_LIB_RESULT == requestCode && data != null  && Activity.RESULT_OK == resultCode){
            picLibResult(data);
        }else if(IMAGE_CLIP_PIC_RESULT == requestCode && data != null){
            clipPicResult(data);
        }else if(resultCode == Activity.RESULT_OK){
            String value = data.getStringExtra("Value");
            // An empty Value is ignored, so a field cannot be cleared from here.
            if(!TextUtils.isEmpty(value)){
                String key = "";
                switch (requestCode){
                    case 102://职务
                        setValueForNuLL(mTextWorker, value);
                        key = "position";
                        break;
                    case 103://微信
                        setValueForNuLL(mTextWeChat, value);
                        key = "weixin";
                        break;
                    case 104://邮箱
                        setValueForNuLL(mTextEmail, value);
                        key = "email";
                        break;
                    case 105://公司地址
                        setValueForNuLL(mTextAddress, value);
                        key = "tenantAddress";
                        break;
                    case 106://QQ
                        setValueForNuLL(mTextQQ, value);
                        key = "QQ";
                        break;
                }
                //保存用户信息
                AppContext.getInstance().saveUserInfo(key, value);
            }
        }
    }

    /**
     * 选择照片（拍照， 打开相册）
     */
    private void showPhotoDialog() {
        // The dialog's normal button starts the camera and its export button opens the gallery.
        // Each returns through onActivityResult with its own request code.
        SelectPhotoDialog dialog = SelectPhotoDialog.getInstance();
        dialog.setListener(new SelectPhotoDialog.SelectListener() {
            @Override
            public void OnNormalRegClick() {
                takePhoto();
            }

            @Override
            public void OnExportRegClick() {
                openPhotoLib();
            }
        });
        dialog.showPopDialog(this);
    }
    /**
     * 拍摄照片
     */
    private void takePhoto(){
        //指定图片所在位置
        mImageFile = FileUtils.getImageFile();
        // The camera is told to write the full-size image to this file URI, so the result intent
        // carries no image.
        Uri imageFileUri = Uri.fromFile(mImageFile);
        //打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, IMAGE_TAKE_PIC_RESULT);

    }
    /**
     * 从相册中选择照片
     */
    private void openPhotoLib(){
        // Picks from the shared external images collection; picLibResult resolves the returned
        // content URI to a path.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, IMAGE_PIC_LIB_RESULT);
    }

    private void takePhotoResult(){
        // Reads the stored rotation of the captured file. At 0 the file goes to cropping
        // unchanged.
        int orientation = ImageUtils.getBitmapDegree(mImageFile.getAbsolutePath());
        if(orientation !=0){
            /** 如果设置了角度旋转，保存的时候也要进行旋转 */
            Bitmap bitmap = ImageUtils.getScaledBitmap(mImageFile.getAbsolutePath(), UIUtils.getScreenWidth(), UIUtils.getScreenHeight());
            // 图片旋转
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, orientation);
            try {
                // Overwrites the captured file with the upright, screen-scaled JPEG at quality
                // 100, so the cropper receives the corrected image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(mImageFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        //裁剪图片
        Intent intent = new Intent(PersonalInfoActivity.this, ClipPictureActivity.class);
        // ClipPictureActivity takes a plain file path under image_url, the same extra picLibResult
        // uses.
        intent.putExtra("image_url", mImageFile.getAbsolutePath());
        startActivityForResult(intent, IMAGE_CLIP_PIC_RESULT);
    }

    private void picLibResult(Intent data){
        // The picked URI is resolved to a file path through the media DATA column.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath = null;
        if(cursor != null){
            try {
                if(cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if(columnIndex >= 0){
                        picturePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if(picturePath == null){
            picturePath = selectedImage.toString();
        }
        if (picturePath.startsWith("file://")) {
            picturePath = picturePath.substring(7);
        }

        //能进入这个方法的一定是选了一张图片，拿到了这张图片的路径
        Intent intent = new Intent(PersonalInfoActivity.this, ClipPictureActivity.class);
        //裁剪页面需要图片路径
        intent.putExtra("image_url", picturePath);
        startActivityForResult(intent, IMAGE_CLIP_PIC_RESULT);
    }

    private void clipPicResult(Intent data){
        //裁剪页面点完成之后会关闭，所以需要把上次返回的数据传过来。这个数据就是裁剪图片的绝对路径
        this.mClipImagePath = data.getStringExtra("clip_image_url");
        //根据图片路径，直接得到Bitmap对象，如果直接想显示图片，直接调用mImageView.setBitmap(bitmap)就行了
        Bitmap bitmap = BitmapFactory.decodeFile(mClipImagePath);
        //得到File对象，这个file就是我们得到的编辑好的图片文，有了这个file对象就可以直接操作该图片了
        File headFile = new File(mClipImagePath);
        // The upload starts before the bitmap is shown, so the view updates without waiting for
        // the server.
        uploadImg(headFile);
        mIvHead.setImageBitmap(bitmap);
    }

    /**
     * Sends the file through XutilsHelp. Only a FINISH result is acted on; any other TaskResult is
     * ignored.
     */
    public void uploadImg(File file) {
        HashMap<String, Object> par = new HashMap<>();
        par.put("hearderImg", file);
        XutilsHelp.uploadFile(this, "https://m.learning.example/web-elearning-client/app/personalDetails/uploadHeaderImg", par, new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult taskResult) {
                        switch (taskResult) {
                            case FINISH:
                                ToastUtil.showToastCustom(PersonalInfoActivity.this, "上传成功！");
                                JSONObject jsObj;
                                try {
                                    jsObj = new JSONObject(value);
                                    // On success, the "d" string from the response JSON is stored
                                    // as the userHeaderImg property. A parse failure only prints
                                    // the stack trace, after the success toast has already
                                    // appeared.
                                    AppContext.getInstance().setProperty("userHeaderImg", jsObj.getString("d"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }, true
        );
    }
}
