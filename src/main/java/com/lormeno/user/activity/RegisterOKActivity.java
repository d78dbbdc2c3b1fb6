/*
 * Confirmation screen shown after registration. init reads type, phone, checkcode, tenantImg and
 * tenantName from the Intent. When type is 0 and the logo or name is missing, it falls back to
 * RetrofitUtils.getCompanyInfos, and it chooses the info text by whether type is 1. The entry
 * button shows the loading dialog and passes the stored phone and check code with a
 * RegisterOKCallback. fetchUserInfo raises the same dialog and requests user info with a
 * LoginCallback.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.net.RetrofitUtils;

import java.util.Map;

import unnamed.Analytics;
import unnamed.LoginCallback;
import unnamed.RegisterOKCallback;

public class RegisterOKActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The empty defaults are replaced in init by getStringExtra, which returns null for a missing
     * extra.
     */
    private String phone = "";
    private String checkCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_ok;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void init() {

        findViewById( R.id.registerokactivity_iv_back ).setOnClickListener( this );
        TextView nameView = (TextView) findViewById( R.id.company_name_TV );
        SimpleDraweeView headerView = (SimpleDraweeView) findViewById( R.id.company_header_IV );
        TextView infoView = (TextView) findViewById( R.id.register_info_TV );
        findViewById( R.id.entry_button_RL ).setOnClickListener( this );
        
        Intent i = getIntent();
        // A missing type reads as 0. Only 1 is special for the text; any other value gets
        // info_register_3, and only 0 allows the company-info fallback.
        int type = i.getIntExtra( "type", 0 );
        phone = i.getStringExtra( "phone" );
        checkCode = i.getStringExtra( "checkcode" );
        String logo = i.getStringExtra( "tenantImg" );
        // Example: type 0 with no tenantImg takes the "logo" entry from the company map; type 1
        // with no tenantImg leaves logo empty.
        if( TextUtils.isEmpty( logo ) && type == 0 ) //未传入时从企业信息中获取
        {
            Map<String, String> tenants = RetrofitUtils.getCompanyInfos();
            if( null != tenants )
            {
                logo = tenants.get( "logo" );
            }
        }
        headerView.setImageURI( logo );
        String tenantName = i.getStringExtra( "tenantName" );
        // The name follows the same fallback as the logo but is applied only when non-empty, so
        // the layout's default text otherwise stays.
        if( TextUtils.isEmpty( tenantName ) && type == 0 ) //未传入时从企业信息中获取
        {
            Map<String, String> tenants = RetrofitUtils.getCompanyInfos();
            if( null != tenants )
            {
                tenantName = tenants.get( "name" );
            }
        }
        if( !TextUtils.isEmpty( tenantName ) )
        {
            nameView.setText( tenantName );
        }
        
        if( type == 1 )
        {
            infoView.setText( R.string.info_register_2 );
        }
        else
        {
            infoView.setText( R.string.info_register_3 );
        }
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ) {
            case R.id.registerokactivity_iv_back:
                finish();
                break;
            case R.id.entry_button_RL:
                showLoading();
                // Uses the phone and check code captured in init; the dialog shown just before is
                // left for RegisterOKCallback to handle.
                com.bokecc.sdk.mobile.drm.a.login$e3fdaed( this, phone, checkCode, new RegisterOKCallback( this ) );
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The page end and start use the same name so Analytics can pair them across pause and
        // resume.
        Analytics.onPageEnd( "register_complete_pageView" );
        Analytics.onPause( this );
    }

    @Override
    public void onResume(){
        super.onResume();
        Analytics.onPageStart( "register_complete_pageView" );
        Analytics.onResume( this );
    }

    private void showLoading(){
        showLoadingDialog( getString( R.string.loading_normal ) );
    }
    
    /**
     * Static entry that can reach the private showLoading, then requests user info with a
     * LoginCallback bound to the activity.
     */
    public static void fetchUserInfo( RegisterOKActivity activity ){
        activity.showLoading();
        com.bokecc.sdk.mobile.drm.a.getUserInfo( activity, new LoginCallback( activity ) );
    }
}
