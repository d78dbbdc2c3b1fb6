/*
 * Fetches a time-limited invitation code from the server and sends it to others, either as a
 * WeChat text share or as an SMS draft. The validity period picked in the bottom dialog is kept in
 * type, and refreshCode turns it into a number of seconds for the request. A new code is requested
 * on each resume and on each press of the right title button. The response fills inviteCode and
 * the remaining-staff label, and both send paths build their text from inviteCode plus the
 * logged-in user's name and tenant. Share results come back through the PlatformActionListener
 * callbacks and are posted to handler, which shows one toast for each outcome.
 */
package com.lormeno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.ToastUtil;
import com.lormeno.view.dialog.InviteTimeDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请员工
 *
 */
public class  InviteMemberActivity extends  BaseActivity implements View.OnClickListener,InviteTimeDialog.InviteManagerListener,PlatformActionListener{
    /**
     * Selected validity period: 0 is one hour, 1 is twelve hours, 2 is one day. The dialog
     * callbacks set it and only refreshCode reads it. The default 0 matches the one-hour choice.
     */
    private int type=0;
    private TextView mTvHour,mTvInviteCode,mTvLaastCount;
    /**
     * Message codes that the share callbacks post to handler; handleMessage maps each code to its
     * own toast text.
     */
    private static final int MSG_SHARE_CANCEL = 4;
    private static final int MSG_SHARE_ERROR = 5;
    private static final int MSG_SHARE_COMPLETE = 6;

    /**
     * Holds the last code parsed from the server. It stays empty until the first successful
     * refresh, and the WeChat button refuses to share while it is empty.
     */
    private String inviteCode="";
    @Override
    protected void init() {
        initTitle("取消","邀请员工","刷新");
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mTvHour = (TextView) findViewById(R.id.invitememberactivity_tv_time);
        findViewById(R.id.invitememberactivity_btn_weichat).setOnClickListener(this);
        findViewById(R.id.invitememberactivity_btn_message).setOnClickListener(this);
        findViewById(R.id.invitememberactivity_ll_time).setOnClickListener(this);
        mTvInviteCode = (TextView) findViewById(R.id.invitememberactivity_invitecode);
        mTvLaastCount = (TextView) findViewById(R.id.invitememberactivity_tv_lastcount);

        // Initialises the share library with the app key before shareToFriend looks up the WeChat
        // platform through it.
        ShareSDK.initSDK(InviteMemberActivity.this,"YOUR_SHARESDK_APP_KEY");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh code each time the activity comes to the foreground, using the current
        // type, so a code appears on screen without the user pressing refresh.
        refreshCode();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_member;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invitememberactivity_ll_time://邀请链接有效期
               showDialog();
                break;
            case R.id.invitememberactivity_btn_weichat://微信好友
               if("".equals(inviteCode)){
                   ToastUtil.showToastCustom(InviteMemberActivity.this,"邀请码不能为空！");
                   return;
               }
                // The installed-package check runs before the share library is used, so a missing
                // client gives a toast instead of a share attempt.
                if((isWeixinAvilible(InviteMemberActivity.this))){
                    shareToFriend();
                }else{
                    ToastUtil.showToastCustom(InviteMemberActivity.this,"微信尚未安装！");
                }

                break;
            case R.id.invitememberactivity_btn_message://短信好友
                // Uses the same text as shareToFriend: the logged-in user's name, the tenant name
                // and the current code.
                String content="[开学销售通]"+AppContext.getInstance().getLoginUser().userName+"邀请您加入"+AppContext.getInstance().getLoginUser().tenantName+",邀请码："+inviteCode+"，点击这里立即加入:http://m.sales-app.example/web-elearning-client/download";
                // With an empty phone the composer opens with no recipient, so the user picks one.
                sendSms(InviteMemberActivity.this,"",content);
                break;
            case R.id.btn_left://取消
                finish();
                break;
            case R.id.btn_right://刷新
                refreshCode();
                break;

        }
    }

    /**
     * 显示时间对话框
     */
    private void showDialog(){
        // Styles the dialog as a full-width bottom sheet: the decor padding is removed, the width
        // is MATCH_PARENT, the gravity is BOTTOM and a custom window animation is set.
        InviteTimeDialog dialog=new InviteTimeDialog(InviteMemberActivity.this,R.style.DialogStyle);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.MyStyle);
        // Registers this activity so the dialog's choice arrives in oneHour, hours or onDay.
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void oneHour() {
        // Changing type only updates the label. The server is not asked for a code with the new
        // period until refresh is pressed or the activity resumes.
        type=0;
        mTvHour.setText("1小时");

    }

    @Override
    public void hours() {
        type=1;
        mTvHour.setText("12小时");

    }

    @Override
    public void onDay() {
        type=2;
        mTvHour.setText("1天");

    }

    /**
     * 刷新邀请码
     */
    private void  refreshCode(){
        HashMap<String,Object> map=new HashMap<>();

        //0是一小时，1是12小时，2是1天
        if(type==1){
            map.put("second","43200");
        }else if(type==2) {
            map.put("second","86400");
        }else{
            map.put("second","3600");
        }
        XutilsHelp.getDateByNet(InviteMemberActivity.this, "http://m.sales-app.example/web-elearning-client/app/personalDetails/createInvitationCode", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                // Only FINISH is handled; any other result leaves the previous code and labels as
                // they were.
                switch (taskResult) {
                    case FINISH:
                        try {
                            // The payload is nested: the outer object's "d" field holds JSON text,
                            // which is parsed again. For example, accountRemained 3 and
                            // accountLimit 10 show as "…：3/10".
                            JSONObject jsObj=new JSONObject(new JSONObject(value).getString("d"));
                            inviteCode=jsObj.getString("invcode");
                            mTvInviteCode.setText(inviteCode);
                            mTvLaastCount.setText("剩余员工数量："+jsObj.getString("accountRemained")+"/"+jsObj.getString("accountLimit"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        },false);
    }


    /**
     * 发给朋友
     */

    private void shareToFriend(){
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // SHARE_TEXT sends plain text only, so the download link travels inside the message body.
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText("[开学销售通]"+AppContext.getInstance().getLoginUser().userName+"邀请您加入"+AppContext.getInstance().getLoginUser().tenantName+",邀请码："+inviteCode+"，点击这里立即加入:http://m.sales-app.example/web-elearning-client/download");
        ShareSDK( ShareSDK.getPlatform(Wechat.NAME), sp);
    }

    /**
     * An instance method that shares its name with the library class. It sets this activity as the
     * listener before calling share, so the result reaches onComplete, onError or onCancel.
     */
    private void ShareSDK(Platform plat,Platform.ShareParams sp){
        // 设置平台分享监听
        plat.setPlatformActionListener(this);
        // 执行分享
        plat.share(sp);
    }
    /**
     * 发送短息消息
     * @param context
     * @param phone 手机号
     * @param content 消息内容
     */
    public  static void sendSms(Context context, String phone, String content){
        // A null or empty phone gives a bare "smsto:" URI, and a null or empty content is sent as
        // "" in the sms_body extra.
        Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty(phone) ? "" : phone));
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", TextUtils.isEmpty(content) ? "" : content);
        context.startActivity(intent);
    }



    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Posts a message instead of making the toast here, so the toast is created on the thread
        // that handler is bound to.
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
     * Created during field initialisation without a looper argument, so it binds to the looper of
     * the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHARE_CANCEL:
                    Toast.makeText(InviteMemberActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SHARE_ERROR:
                    Toast.makeText(InviteMemberActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SHARE_COMPLETE:
                    Toast.makeText(InviteMemberActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 判断是否安装微信客户端
     * @param context
     * @return 是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists every installed package with flags 0 and returns true at the first one whose name
        // equals the fixed package id. A null list, or no match, gives false.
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
}
