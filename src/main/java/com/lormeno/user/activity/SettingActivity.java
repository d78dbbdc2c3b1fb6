/*
 * Settings screen that shows the user's formatted mobile number from UserStore and handles taps on
 * the title back icon, the bind-phone item, logout_item and the exit button. It registers with
 * EventBus in init and unregisters in onDestroy. While it is registered, a "BindNewPhone"
 * UpdateEvent re-reads the stored user and refreshes the number on the main thread. The exit
 * button shows the loading dialog once, sets loggingOut and calls logout$4a10f827 with a
 * SettingLogoutCallback; onLogoutFinished hides the dialog and clears the flag.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.SettingLogoutCallback;
import unnamed.PhoneUtils;
import unnamed.StoragePaths;
import unnamed.UpdateEvent;
import unnamed.UserStore;

public class SettingActivity extends BaseActivity implements View.OnClickListener, StoragePaths {

    private LinearLayout bindPhoneItem;
    private LinearLayout logoutItem;
    private Button logoutButton;
    /**
     * Only controls whether the dialog is shown again; onLogoutFinished resets it.
     */
    private boolean loggingOut = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without that, the bus would keep delivering
        // events to a finished screen.
        EventBus.getDefault().register( this );
        initTitle( getResources().getString( R.string.settings ), R.drawable.head_back );
        bindPhoneItem = (LinearLayout) findViewById( R.id.bind_phone_item );
        logoutItem = (LinearLayout) findViewById( R.id.logout_item );
        logoutButton = (Button) findViewById( R.id.exit_tv );
        TextView phoneView = (TextView) findViewById( R.id.phone_number_tv );
        UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();
        // The number is shown only when user info and its data exist; otherwise the layout's
        // default text remains.
        if( userInfoBean != null && userInfoBean.getData() != null )
        {
            phoneView.setText( PhoneUtils.formatPhone( userInfoBean.getData().getMobile() ) );
        }
        // mIvBtnLeft is the base class's left title button; onClick recognises it by reference.
        mIvBtnLeft.setOnClickListener( this );
        bindPhoneItem.setOnClickListener( this );
        logoutItem.setOnClickListener( this );
        logoutButton.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference rather than id, so each field must be assigned in init
        // before any click arrives.
        if( v == mIvBtnLeft )
        {
            finish();
        }
        else if( v == bindPhoneItem )
        {
            Analytics.onEvent( this, "aboutus_bindingPhone_click" );
            startActivity( new Intent( this, BindingPhoneActivity.class ) );
        }
        else if( v == logoutItem )
        {
            Analytics.onEvent( this, "aboutus_logout_click" );
            // The logout_item row starts AboutActivity and logs aboutus_logout_click.
            startActivity( new Intent( this, AboutActivity.class ) );
        }
        else if( v == logoutButton )
        {
            // A tap while loggingOut is true skips the dialog and flag but still reaches the call
            // below.
            if( !loggingOut ) {
                showLoadingDialog( getString( R.string.loading_normal ) );
                loggingOut = true;
            }
            com.bokecc.sdk.mobile.drm.a.logout$4a10f827( this, new SettingLogoutCallback( this ) );
        }
    }
    
    /**
     * Hides the dialog and clears loggingOut so the next exit tap shows the dialog again.
     */
    public final void onLogoutFinished()
    {
        hideLoadingDialog();
        loggingOut = false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event arrives mid-destroy.
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread( UpdateEvent event ) {
        // Matched on the event's string tag; any tag other than "BindNewPhone" is ignored.
        switch( event.tag ) {
            case "BindNewPhone": {
                // Repeats init's lookup so the refreshed number comes from the user data now held
                // in UserStore.
                TextView phoneView = (TextView) findViewById( R.id.phone_number_tv );
                UserInfoBean userInfoBean = UserStore.Holder2.getInstance().getUserInfo();
                if( userInfoBean != null && userInfoBean.getData() != null )
                {
                    phoneView.setText( PhoneUtils.formatPhone( userInfoBean.getData().getMobile() ) );
                }
                break;
            }
            default:
                break;
        }
    }
}
