/*
 * Settings screen that shows the logged-in user's account name and formatted phone number, and
 * sends taps on to the password, phone-binding and about screens. init fills the views from
 * AppContext's login user and registers this activity as the click listener for every clickable
 * view. onClick tells those views apart by reference. Logging out sends a request first, and only
 * a FINISH result clears the session, opens MainActivity and posts a "loginout" event.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.Constants;
import com.lormeno.utils.MessageEvent;
import com.lormeno.utils.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**设置界面*/
public class SettingActivity extends BaseActivity implements View.OnClickListener,Constants{

	private TextView mTextAccount;
	private LinearLayout mLayoutPwd;
	private LinearLayout mLayoutPhoneNum;
	private LinearLayout mLayoutAbout;
	private TextView mTextPhoneNum;
	private Button mBtnExit;
	private UserBean mUser;
	@Override
	protected void init() {
        initTitle("设置", R.mipmap.icon_iv_back_red);
		mTextAccount=(TextView) findViewById(R.id.activity_setting_text_account);
		mLayoutPwd=(LinearLayout) findViewById(R.id.activity_setting_layout_pwd);
		mLayoutPhoneNum=(LinearLayout) findViewById(R.id.activity_setting_layout_phone);
		mLayoutAbout=(LinearLayout) findViewById(R.id.activity_setting_layout_about);
		mTextPhoneNum=(TextView) findViewById(R.id.activity_setting_text_phone);
		mBtnExit=(Button) findViewById(R.id.activity_setting_btn_exit);
		// When there is no login user, both text views keep their layout values.
		mUser=AppContext.getInstance().getLoginUser();
		if (mUser!=null) {
			setValueForNuLL(mTextAccount, mUser.userName);
			mTextPhoneNum.setText(
					StringUtils.setPhoneNum(mUser.mobileNum)
					);
		}
		
		// mIvBtnLeft comes from the base class and, like the views below, is matched by reference
		// in onClick.
		mIvBtnLeft.setOnClickListener(this);
		mLayoutPwd.setOnClickListener(this);
		mLayoutPhoneNum.setOnClickListener(this);
		mLayoutAbout.setOnClickListener(this);
		mBtnExit.setOnClickListener(this);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void onClick(View v) {
		if (v==mIvBtnLeft) {
			finish();
		} else if(v == mLayoutPwd){
			Intent intent = new Intent(this, VerifyPhoneNumActivity.class);
			// VerifyPhoneNumActivity receives the extra TAG with the value 1234 from this entry
			// point.
			intent.putExtra("TAG",1234);
			startActivity(intent);
		} else if(v == mLayoutPhoneNum){
			startActivity(new Intent(this, BindingPhoneActivity.class));
		} else if(v == mLayoutAbout){
			startActivity(new Intent(this, AboutActivity.class));
		} else if (v == mBtnExit){
			logout();
		}
	}


    public void logout(){
        // The logout request is sent with an empty parameter map.
        HashMap<String,Object> map = new HashMap<>();
        XutilsHelp.getDateByNet(this, "http://m.learnapp.example/web-elearning-client/logout", map, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {

                // A non-FINISH result does nothing, so the session stays in place and this screen
                // stays open.
                switch (taskResult){
                    case FINISH:
                        // The session is cleared before MainActivity starts. The "loginout" event
                        // is posted after startActivity, and then this screen finishes.
                        AppContext.getInstance().Logout();

                        Intent intentLogin = new Intent(SettingActivity.this,MainActivity.class);

                        startActivity(intentLogin);
                        MessageEvent event = new MessageEvent("loginout");
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
