/*
 * Screen with two actions over one email field. The next view validates the email and enqueues
 * pushEmail. Its QidaEmailBean reply flows through QidaEmailSendCallback and
 * QidaEmailCompleteForwarder to a RestoreCallback. The send-next view validates email and
 * password, then calls checkEmail with "2" and a RestoreEmailCallback. The Retrofit call is
 * tracked under the activity's unique tag, and onDestroy cancels it if it is still pending.
 */
package com.lormeno.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;
import com.lormeno.user.bean.QidaEmailBean;

import retrofit2.Call;

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ClearRestoreEmailClickListener;
import unnamed.ClearRestorePasswordClickListener;
import unnamed.PhoneUtils;
import unnamed.QidaEmailCompleteForwarder;
import unnamed.QidaEmailSendCallback;
import unnamed.RestoreCallback;
import unnamed.RestoreEmailCallback;
import unnamed.RestoreEmailClearButtonWatcher;
import unnamed.RestorePasswordClearButtonWatcher;
import unnamed.ToastUtils;

public class QidaEmailRestoreActivity extends BaseActivity implements View.OnClickListener {
	
    private EditText emailEdit;
    private ImageView clearEmailButton;
    private EditText passwordEdit;
    private ImageView clearPasswordButton;
    private View backButton;
    /**
     * This field holds qida_email_box_next_TV, the pushEmail trigger. The check action is a
     * separate local view in init.
     */
    private View nextButton;

    // Accessors used by the listener classes
    public static EditText getEmailEdit( QidaEmailRestoreActivity activity ) {
        return activity.emailEdit;
    }

    public static EditText getPasswordEdit( QidaEmailRestoreActivity activity ) {
        return activity.passwordEdit;
    }

    public static ImageView getClearEmailButton( QidaEmailRestoreActivity activity ) {
        return activity.clearEmailButton;
    }

    public static ImageView getClearPasswordButton( QidaEmailRestoreActivity activity ) {
        return activity.clearPasswordButton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qida_email_restore;
    }
    
    @Override
    protected void getBundleExtras( Bundle extras )
    {
        
    }
    
    @Override
    protected void init()
    {
        emailEdit = (EditText) findViewById( R.id.qida_email_box_edit_email_ET );
        passwordEdit = (EditText) findViewById( R.id.qida_email_box_password_ET );
        // Local view for the send-next action. Clicks from it reach onClick and are told apart
        // from nextButton only by view id.
        TextView nextButton2 = (TextView) findViewById( R.id.qida_email_box_send_next_TV );
        clearEmailButton = (ImageView) findViewById( R.id.qida_email_box_clear_email_IV );
        clearPasswordButton = (ImageView) findViewById( R.id.qida_email_box_clear_password_IV );
        backButton = findViewById( R.id.qida_email_box_back_RL );
        nextButton = findViewById( R.id.qida_email_box_next_TV );
        
        backButton.setOnClickListener( this );
        nextButton.setOnClickListener( this );
        clearEmailButton.setOnClickListener( new ClearRestoreEmailClickListener( this ) );
        clearPasswordButton.setOnClickListener( new ClearRestorePasswordClickListener( this ) );
        
        emailEdit.addTextChangedListener( new RestoreEmailClearButtonWatcher( this ) );
        passwordEdit.addTextChangedListener( new RestorePasswordClearButtonWatcher( this ) );
        
        nextButton2.setOnClickListener( this );
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.qida_email_box_back_RL:
                finish();
                break;
            case R.id.qida_email_box_next_TV:
                String email = emailEdit.getText().toString().replaceAll( " ", "" );
                if( TextUtils.isEmpty( email ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_null ) );
                } else if( !PhoneUtils.isValidEmail( email ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_2 ) );
                } else {
                    // This path shows no loading dialog. Each valid tap enqueues and tracks a new
                    // pushEmail call.
                    Analytics.onEvent( this, "get_password" );
                    // The reply is passed from QidaEmailSendCallback to QidaEmailCompleteForwarder
                    // and then to RestoreCallback, which holds this activity.
                    QidaEmailCompleteForwarder pushHandler = new QidaEmailCompleteForwarder( new RestoreCallback( this ) );
                    Call<QidaEmailBean> pushCall = RetrofitUtils.createAPI( UserApiService.class ).pushEmail( email );
                    pushCall.enqueue( new QidaEmailSendCallback( pushHandler ) );
                    // Tracking ties the call to this activity's tag so onDestroy can cancel it.
                    ApiCalls.trackCall( getUniqueTag(), pushCall );
                }
                break;
            case R.id.qida_email_box_send_next_TV:
                // Repeats the email validation because this action can be tapped without first
                // using the pushEmail action.
                String email2 = emailEdit.getText().toString().replaceAll( " ", "" );
                if( TextUtils.isEmpty( email2 ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_null ) );
                } else if( !PhoneUtils.isValidEmail( email2 ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_2 ) );
                } else {
                    String password = passwordEdit.getText().toString();
                    if( TextUtils.isEmpty( password ) ) {
                        // An empty password here shows toast_wrong_password_null_3, not the
                        // message used on the login screen.
                        ToastUtils.showTextToast( this, getString( R.string.toast_wrong_password_null_3 ) );
                    } else {
                        Analytics.onEvent( this, "get_password_next" );
                        showLoadingDialog( getString( R.string.loading_normal ) );
                        // Same arguments as the login screen's call except the literal "2" and a
                        // RestoreEmailCallback. The loading dialog raised just before is not
                        // hidden in this class.
                        com.bokecc.sdk.mobile.drm.a.checkEmail( this, email2, password, "2", new RestoreEmailCallback( this ) );
                    }
                }
                break;
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels calls still tracked under this activity's tag after the base teardown.
        ApiCalls.cancelCalls( getUniqueTag() );
    }
}
