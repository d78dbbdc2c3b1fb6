/*
 * Hosts the login screen. init adds a CodeLoginFragment to fl_login_container and sets its
 * phoneNumber field from the "flag" extra. Back finishes the activity, and register opens
 * RegisterActivity and then finishes this one. A new intent swaps in a fresh fragment built the
 * same way, and every resume copies the bind tracking key from the current intent into trackKey.
 */
package com.lormeno.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.user.fragment.CodeLoginFragment;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reset from the current intent on every resume. It is null when the intent lacks the key.
     */
    public String trackKey;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
    }


    @Override
    protected final void init() {
        findViewById(R.id.btnBack).setOnClickListener(this);//返回按钮
        findViewById(R.id.tv_register).setOnClickListener(this);//注册
        CodeLoginFragment fragment = new CodeLoginFragment();
        // Set directly on the fragment before it is attached; it is null when the "flag" extra is
        // absent.
        fragment.phoneNumber = getIntent().getStringExtra("flag");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_login_container, fragment, "CodeLogin").commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run here because onResume, which follows, reads getIntent(); without it
        // trackKey would keep the value from the old intent.
        setIntent(intent);// 绑定企业账号后回到这里（after_qida_bind），重建登录页以显示绑定提示和绑定的手机号
        CodeLoginFragment fragment = new CodeLoginFragment();
        fragment.phoneNumber = intent.getStringExtra("flag");
        // replace rather than add, so the container keeps a single "CodeLogin" fragment instead of
        // stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_container, fragment, "CodeLogin").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            trackKey = intent.getStringExtra("qida_bind_event_track_key");
        }
    }
}
