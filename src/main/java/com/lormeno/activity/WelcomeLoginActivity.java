/*
 * Shows a welcome screen that fades its background image in over two seconds. Through navigateNext
 * it then sends a logged-in user to SwitchActivity on the first visit or MainActivity afterwards,
 * and anyone else to LoginActivity. It also listens on EventBus so that a login or registration
 * success event closes it.
 */
package com.lormeno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lormeno.MainActivity;
import com.lormeno.R;
import com.lormeno.user.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiCalls;
import unnamed.UpdateEvent;
import unnamed.WelcomeAnimationListener;

public class WelcomeLoginActivity extends FragmentActivity  {
	
	private Context context;
	private ImageView imageView;
	private View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_login_activity);
		// Registered here and unregistered in onDestroy, so events reach this activity only while
		// it exists.
		EventBus.getDefault().register(this);
		context=this;
 imageView = (ImageView) findViewById(R.id.welcome_bg);
 view = findViewById(R.id.welcome_zhezhao) ;
		view.setVisibility(View.INVISIBLE);
		// Alpha from 0.0 to 1.0 over 2000 ms fades the image from transparent to fully visible.
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);  
        animation.setDuration(2000);
        imageView.startAnimation(animation);
        
        animation.setAnimationListener(new WelcomeAnimationListener(this)) ;
	}	

	

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public static void navigateNext(WelcomeLoginActivity activity) {
		if (ApiCalls.isLoggedIn()) {
			SharedPreferences share=activity.getSharedPreferences(
					"xiaoshoutong", Context.MODE_PRIVATE);
			int startapp=share.getInt("startapp", 0);
			// "startapp" reads 0 only before the first logged-in launch, because 4 is stored
			// afterwards. On a fresh install it reads 0 and goes to SwitchActivity; the next
			// launch reads 4 and goes to MainActivity.
			if (startapp==0) {
				Intent intenttop = new Intent(activity.context,
						SwitchActivity.class);
				activity.startActivity(intenttop);
			}else if (startapp!=0) {
				Intent intenttop = new Intent(activity.context,
						MainActivity.class);
				activity.startActivity(intenttop);
			}

		SharedPreferences.Editor edit = share.edit();
		edit.putInt("startapp", 4);
			edit.apply();
			activity.finish();

		} else {
			// Both branches finish the welcome screen, so back navigation cannot return to it.
			Intent intent  = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
	

	@Subscribe(threadMode = ThreadMode.MAIN)  
    public void onEventMainThread(UpdateEvent event) {
		String tag = event.tag;
		// Any other tag is ignored.
		if ("login_success".equals(tag) || 
				"register_success".equals(tag) ) {
			finish();
		}
	}

}
