/*
 * Links a phone number to the account whose email arrives in the launching Intent. init reads
 * optional avatar, name, company, email and tracking-key extras. It shows the user card only when
 * avatar, name or company is present, and wires clear buttons and text watchers to the phone and
 * code fields. The get-code tap validates the phone and enqueues bindSms. The next tap validates
 * phone and code and enqueues bindEmail. Both calls are registered under the activity's unique
 * tag, so onDestroy can cancel any that are still pending.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.BaseResponse;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ForwardingApiCallback;
import unnamed.ApiCallback;
import unnamed.BindMobileCallback;
import unnamed.BindResultCallback;
import unnamed.ClearFirstFieldListener;
import unnamed.ClearSecondFieldListener;
import unnamed.CodeCountDownTimer;
import unnamed.PhoneClearButtonWatcher;
import unnamed.PhoneNumberFormatWatcher;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

public class QidaBindMobileActivity extends BaseActivity implements View.OnClickListener {
	
    private EditText phoneEdit;
    private ImageView clearPhoneButton;
    private EditText codeEdit;
    private ImageView clearCodeButton;
    private TextView getCodeButton;

    private String username;
    private String company;
    private String email;
    /**
     * Only read from the Intent and exposed through getEventTrackKey; nothing else in this class
     * reads it.
     */
    private String eventTrackKey;
    private String avatarUrl;
    private TextView nameText;
    private TextView companyText;
    private SimpleDraweeView avatarView;

    /**
     * Stays false until the first get-code tap that passes validation. It is never reset here, so
     * every later valid tap also logs resend_code.
     */
    private boolean codeSent = false;
    /**
     * Built at field initialisation with a 60 000 ms total and a 1 000 ms step, which is 60 ticks.
     * Nothing in this class starts or cancels it; other code reaches it through getCountDownTimer.
     */
    private CountDownTimer countDownTimer = new CodeCountDownTimer(this, 1000 * 60, 1000 );

    // Accessors used by the listener and callback classes
    public static EditText getPhoneEdit( QidaBindMobileActivity activity ) {
        return activity.phoneEdit;
    }

    public static EditText getCodeEdit( QidaBindMobileActivity activity ) {
        return activity.codeEdit;
    }

    public static ImageView getClearPhoneButton( QidaBindMobileActivity activity ) {
        return activity.clearPhoneButton;
    }

    public static ImageView getClearCodeButton( QidaBindMobileActivity activity ) {
        return activity.clearCodeButton;
    }

    public static TextView getGetCodeButton( QidaBindMobileActivity activity ) {
        return activity.getCodeButton;
    }

    public static CountDownTimer getCountDownTimer( QidaBindMobileActivity activity ) {
        return activity.countDownTimer;
    }

    public static String getEventTrackKey( QidaBindMobileActivity activity ) {
        return activity.eventTrackKey;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qida_bind_mobile;
    }
    
    @Override
    protected void getBundleExtras( Bundle extras )
    {
        
    }
    
    @Override
    protected void init()
    {
        Intent i = getIntent();
        // Each field stays null when its extra is absent; later code treats null and empty alike
        // through TextUtils.isEmpty.
        if( i != null ) {
            avatarUrl = i.getStringExtra( "qida_bind_mobile_avatar_key" );
            username = i.getStringExtra( "qida_bind_mobile_username_key" );
            company = i.getStringExtra( "qida_bind_mobile_company_key" );
            email = i.getStringExtra("qida_bind_mobile_email_key");
            eventTrackKey = i.getStringExtra( "qida_bind_event_track_key" );
        }
        
        phoneEdit = (EditText) findViewById( R.id.bind_mobile_edit_phone_ET );
        getCodeButton = (TextView) findViewById( R.id.bind_mobile_get_code_TV );
        codeEdit = (EditText) findViewById( R.id.bind_mobile_edit_code_ET );
        TextView nextButton = (TextView) findViewById( R.id.bind_mobile_next_TV );
        clearPhoneButton = (ImageView) findViewById( R.id.bind_mobile_clear_phone_IV );
        clearCodeButton = (ImageView) findViewById( R.id.bind_mobile_clear_code_IV );
        nameText = (TextView) findViewById( R.id.qida_bind_name_TV );
        companyText = (TextView) findViewById( R.id.qida_bind_company_TV );
        avatarView = (SimpleDraweeView) findViewById( R.id.qida_bind_avatar_DV );
        View userInfoContainer = findViewById( R.id.qida_bind_user_info_LL );
        // Email and the tracking key do not count here. The card is hidden only when all three of
        // avatar, name and company are empty. Example: only company is set, so the card shows with
        // an empty name line.
        if( TextUtils.isEmpty( avatarUrl ) && TextUtils.isEmpty( username ) && TextUtils.isEmpty( company ) ) {
            userInfoContainer.setVisibility( View.GONE );
        } else {
            userInfoContainer.setVisibility( View.VISIBLE );
            // The avatar is loaded only when a URL exists and the view was found in the layout.
            // Otherwise the drawee keeps whatever the layout gives it.
            if( !TextUtils.isEmpty( avatarUrl ) && avatarView != null ) {
                avatarView.setImageURI( Uri.parse( avatarUrl ) );
            }
            nameText.setText( username );
            companyText.setText( company );
        }
        
        findViewById( R.id.bind_mobile_back_RL ).setOnClickListener( this );
        clearPhoneButton.setOnClickListener( new ClearFirstFieldListener( this ) );
        clearCodeButton.setOnClickListener( new ClearSecondFieldListener( this ) );
        
        // The phone field and the code field get different watchers. onClick strips spaces from
        // the phone text, so formatting spaces never reach validation.
        phoneEdit.addTextChangedListener( new PhoneNumberFormatWatcher( this ) );
        codeEdit.addTextChangedListener( new PhoneClearButtonWatcher( this ) );
        
        getCodeButton.setOnClickListener( this );
        nextButton.setOnClickListener( this );
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.bind_mobile_back_RL:
                finish();
                break;
            case R.id.bind_mobile_get_code_TV:
                // Spaces are removed before any check. Example: "123 4567 8901" is validated and
                // sent as "12345678901".
                String phone = phoneEdit.getText().toString().replaceAll( " ", "" );
                if( TextUtils.isEmpty( phone ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_phone_null ) );
                } else if( !PhoneUtils.isValidPhone( phone ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_phone_2 ) );
                } else {
                    // The first valid tap only flips codeSent; each later one also logs
                    // resend_code. get_identifying_code is logged on every valid tap.
                    if( codeSent )
                        Analytics.onEvent( this, "resend_code" );
                    else
                        codeSent = true;
                    Analytics.onEvent( this, "get_identifying_code" );
                    // The dialog is raised before the request is enqueued, and nothing here hides
                    // it; dismissal is left to the callback chain.
                    showLoadingDialog( getString( R.string.loading_normal ) );
                    // Responses pass from ApiCallback to ForwardingApiCallback and then to a
                    // BindMobileCallback that holds this activity.
                    ForwardingApiCallback smsHandler = new ForwardingApiCallback( new BindMobileCallback( this ) );
                    // email may be null if the extra was missing; it is passed as is with the
                    // compacted phone and the literal "1".
                    Call<BaseResponse> smsCall = RetrofitUtils.createAPI( UserApiService.class ).bindSms( email, phone, "1" );
                    smsCall.enqueue( new ApiCallback( smsHandler ) );
                    // Registering the call under getUniqueTag is what lets onDestroy cancel it if
                    // the screen closes before a reply.
                    ApiCalls.trackCall( getUniqueTag(), smsCall );
                }
                break;
            case R.id.bind_mobile_next_TV:
                // Runs the same phone checks again because the field may have changed since the
                // code was requested.
                String phone2 = phoneEdit.getText().toString().replaceAll( " ", "" );
                if( TextUtils.isEmpty( phone2 ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_phone_null ) );
                } else if( !PhoneUtils.isValidPhone( phone2 ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_phone_2 ) );
                } else {
                    // The code is taken exactly as typed, without trimming; only an empty value is
                    // rejected.
                    String code = codeEdit.getText().toString();
                    if( TextUtils.isEmpty( code ) ) {
                        ToastUtils.showTextToast( this, getString( R.string.toast_wrong_code_null ) );
                    } else {
                        showLoadingDialog( getString( R.string.loading_normal ) );
                        // BindResultCallback receives the compacted phone, so the handler has the
                        // number that was actually submitted.
                        ForwardingApiCallback bindHandler = new ForwardingApiCallback( new BindResultCallback( this, phone2 ) );
                        Call<BaseResponse> bindCall = RetrofitUtils.createAPI( UserApiService.class ).bindEmail( email, phone2, code );
                        bindCall.enqueue( new ApiCallback( bindHandler ) );
                        ApiCalls.trackCall( getUniqueTag(), bindCall );
                    }
                }
                break;
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels every call tracked under this activity's tag, covering both bindSms and
        // bindEmail requests still in flight.
        ApiCalls.cancelCalls( getUniqueTag() );
    }
}
