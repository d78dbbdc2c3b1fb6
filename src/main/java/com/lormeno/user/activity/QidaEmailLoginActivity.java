/*
 * Email-and-password login screen. init wires clear buttons and text watchers on both fields,
 * sends taps on the hint view to ForgetPasswordClickListener, and routes the back and next views
 * to onClick. On next, the email (spaces removed) must be non-empty and pass
 * PhoneUtils.isValidEmail, and the password must be non-empty. Then an event is logged, the
 * loading dialog is shown, and checkEmail is called with the literal "1" and an
 * EmailLoginCallback. onDestroy cancels calls registered under the activity's unique tag.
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

import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.ClearEmailClickListener;
import unnamed.ClearPasswordClickListener;
import unnamed.EmailClearButtonWatcher;
import unnamed.EmailLoginCallback;
import unnamed.ForgetPasswordClickListener;
import unnamed.PasswordClearButtonWatcher;
import unnamed.PhoneUtils;
import unnamed.ToastUtils;

public class QidaEmailLoginActivity extends BaseActivity implements View.OnClickListener {
	
    private EditText emailEdit;
    private ImageView clearEmailButton;
    /**
     * Tapping this view is handled by ForgetPasswordClickListener, not by onClick.
     */
    private View hintView;
    private EditText passwordEdit;
    private ImageView clearPasswordButton;
    private View backButton;

    // Accessors used by the listener classes
    public static EditText getEmailEdit( QidaEmailLoginActivity activity ) {
        return activity.emailEdit;
    }

    public static EditText getPasswordEdit( QidaEmailLoginActivity activity ) {
        return activity.passwordEdit;
    }

    public static ImageView getClearEmailButton( QidaEmailLoginActivity activity ) {
        return activity.clearEmailButton;
    }

    public static ImageView getClearPasswordButton( QidaEmailLoginActivity activity ) {
        return activity.clearPasswordButton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qida_email_login;
    }
    
    @Override
    protected void getBundleExtras( Bundle extras )
    {
        
    }
    
    @Override
    protected void init()
    {   
        emailEdit = (EditText) findViewById( R.id.qida_email_login_edit_email_ET );
        passwordEdit = (EditText) findViewById( R.id.qida_email_login_password_ET );
        TextView nextButton = (TextView) findViewById( R.id.qida_email_login_next_TV );
        clearEmailButton = (ImageView) findViewById( R.id.qida_email_login_clear_email_IV );
        clearPasswordButton = (ImageView) findViewById( R.id.qida_email_login_clear_password_IV );
        hintView = findViewById( R.id.qida_email_login_inhint_TV );
        backButton = findViewById( R.id.qida_email_login_back_RL );
        hintView.setOnClickListener( new ForgetPasswordClickListener( this ) );
        backButton.setOnClickListener( this );
        clearEmailButton.setOnClickListener( new ClearEmailClickListener( this ) );
        clearPasswordButton.setOnClickListener( new ClearPasswordClickListener( this ) );
        
        emailEdit.addTextChangedListener( new EmailClearButtonWatcher( this ) );
        passwordEdit.addTextChangedListener( new PasswordClearButtonWatcher( this ) );
        
        nextButton.setOnClickListener( this );
    }
    
    @Override
    public void onClick( View v )
    {
        switch( v.getId() ) {
            case R.id.qida_email_login_back_RL:
                finish();
                break;
            case R.id.qida_email_login_next_TV:
                String email = emailEdit.getText().toString().replaceAll( " ", "" );
                if( TextUtils.isEmpty( email ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_null ) );
                } else if( !PhoneUtils.isValidEmail( email ) ) {
                    ToastUtils.showTextToast( this, getString( R.string.toast_wrong_email_2 ) );
                } else {
                    // The password is not trimmed, so leading or trailing spaces are sent; only an
                    // empty string is refused.
                    String password = passwordEdit.getText().toString();
                    if( TextUtils.isEmpty( password ) ) {
                        ToastUtils.showTextToast( this, getString( R.string.toast_wrong_password_null ) );
                    } else {
                        Analytics.onEvent( this, "enterprise_login_page_next" );
                        // The dialog appears before the call, and nothing in this class hides it;
                        // that is left to EmailLoginCallback.
                        showLoadingDialog( getString( R.string.loading_normal ) );
                        // QidaEmailRestoreActivity makes the same call with "2" in place of "1"
                        // and a RestoreEmailCallback.
                        com.bokecc.sdk.mobile.drm.a.checkEmail( this, email, password, "1", new EmailLoginCallback( this ) );
                    }
                }
                break;
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels any call tracked under this activity's unique tag when the screen goes away.
        ApiCalls.cancelCalls( getUniqueTag() );
    }
}
