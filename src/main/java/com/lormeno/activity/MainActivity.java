/*
 * Main screen with a bottom tab host of three tabs, home, make course and me, and a title bar that
 * changes with the selected tab. The make and me tabs need a login. Without one, onTabChanged
 * switches back to home and opens LoginActivity with a "flag" extra naming the tab that was
 * wanted. EventBus messages "loginout", "make" and "me" switch tabs from elsewhere after a short
 * delay. If a user is already logged in at startup, the profile is fetched and saved. Pressing
 * back twice within two seconds ends the app.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.bean.UserBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.fragment.HomeFragment;
import com.lormeno.fragment.MakeFragment;
import com.lormeno.fragment.MeFragment;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.MessageEvent;
import com.lormeno.view.customview.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener,View.OnClickListener{

    private FragmentTabHost tabHost;
    private EventBus mEventBus;

    /**
     * These tags identify each tab when it is added, selected and compared in onTabChanged and
     * onClick.
     */
    public  static final String TAB_HOME_PAGE="home_page";
    public  static final String TAB_MAKE_CLASS="make_class";
    public  static final String TAB_ME="me";

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so events are delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initTitle("","首页");
        mIvBtnRight.setOnClickListener(this);
        tabHost= (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this,getSupportFragmentManager(),android.R.id.tabcontent);
        tabHost.addTab(buildTagSpec(TAB_HOME_PAGE,R.string.home,R.layout.view_tab_bottom_home,R.drawable.selector_main_bottom_icon_home),HomeFragment.class,null);
        tabHost.addTab(buildTagSpec(TAB_MAKE_CLASS,R.string.make,R.layout.view_tab_bottom_make,R.drawable.selector_main_bottom_icon_make),MakeFragment.class,null);
        tabHost.addTab(buildTagSpec(TAB_ME,R.string.me,R.layout.view_tab_bottom_me,R.drawable.selector_main_bottom_icon_me),MeFragment.class,null);
        // The first tab is selected before the change listener is attached on the next line, which
        // is why initTitle sets the home title directly above.
        tabHost.setCurrentTabByTag(TAB_HOME_PAGE);
        tabHost.setOnTabChangedListener(this);
        if(AppContext.getInstance().isLogin()) getPersonInfo();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅者的方法
     * 在Android中，主线程就是UI线程，如果是在主线程中发布事件，则订阅者会在发布线程（主线程）中调用。避免做耗时操作。
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread( MessageEvent event) {
        Log.e("wy", "------------"+event.getMessage());
        // Messages other than these three strings are logged and otherwise ignored.
        switch (event.getMessage()){
            case "loginout":
                // Each case posts the switch 200 ms later. It then calls onTabChanged directly, so
                // the title update and login check run for this switch.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabHost.setCurrentTabByTag(TAB_HOME_PAGE);
                        onTabChanged(TAB_HOME_PAGE);
                    }
                }, 200);
                break;
            case "make":
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabHost.setCurrentTabByTag(TAB_MAKE_CLASS);
                        onTabChanged(TAB_MAKE_CLASS);
                    }
                }, 200);
                break;
                case "me":
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabHost.setCurrentTabByTag(TAB_ME);
                            onTabChanged(TAB_ME);
                        }
                    }, 200);
                break;
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onTabChanged(String s) {
        if(s.equals(TAB_HOME_PAGE)) {
            initTitle("","首页");
        }
        else if(s.equals(TAB_MAKE_CLASS)) {
            if(AppContext.getInstance().isLogin()){
                initTitle("","制作课程");
            }else{
                // Without a login, the tab bar goes back to home before LoginActivity opens, so it
                // does not stay on the protected tab. The "make" flag lets the login pages know
                // which tab asked.
                tabHost.setCurrentTabByTag(TAB_HOME_PAGE);
                Intent intent=new Intent();
                intent.putExtra("flag","make");
                intent.setClass(MainActivity.this,LoginActivity.class);
                startActivity(intent);
            }

        }
        else if(s.equals(TAB_ME)) {
            if(AppContext.getInstance().isLogin()) {
                // This tab's title shows a settings icon. onClick uses the current tab tag to
                // choose between search on home and settings here.
                initTitleRight("我的", R.mipmap.icon_setting);
            }else{
                tabHost.setCurrentTabByTag(TAB_HOME_PAGE);
                Intent intent=new Intent();
                intent.putExtra("flag","me");
                intent.setClass(MainActivity.this,LoginActivity.class);
                startActivity(intent);
            }
        }
    }
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    private TabHost.TabSpec buildTagSpec(String tagName, int tagLable, int tabId, int drawableId) {
        // The indicator layout must contain the tab_title and tab_icon views that are looked up
        // below.
        View tabIndicator = LayoutInflater.from(this).inflate(tabId, null, false);
        TextView tabTitle = (TextView) tabIndicator.findViewById(R.id.tab_title);
        tabTitle.setText(getResources().getString(tagLable));
        ImageView tabIcon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(drawableId);
        return tabHost.newTabSpec(tagName).setIndicator(tabIndicator);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivbtn_right:
                // The right icon opens search on the home tab and settings on the me tab, and does
                // nothing on the make tab.
                if(tabHost.getCurrentTabTag().equals(TAB_HOME_PAGE)) {
                    Intent intentSearch=new Intent(MainActivity.this,SearchActivity.class);
                    startActivity(intentSearch);
                }
                else if(tabHost.getCurrentTabTag().equals(TAB_ME))
                startActivity(new Intent(MainActivity.this,SettingActivity.class));
                break;
        }
    }
    /**
     * 获取个人数据
     */
    private void getPersonInfo(){
        XutilsHelp.getDateByNet(MainActivity.this, "http://m.sales-app.example/web-elearning-client/app/personalDetails/getDetails", null, false, new XutilHttpListenet() {
            @Override
            public void onGetDateFinshClick(String value, TaskResult taskResult) {
                switch (taskResult) {

                    case FINISH:
                        try {
                            JSONObject jsObj = new JSONObject(value);
                            // The "d" field is read as JSON text and mapped straight to UserBean
                            // by Gson. A non-FINISH result or a parse failure leaves the stored
                            // user info unchanged.
                            UserBean userBean = new Gson().fromJson(jsObj.getString("d"), UserBean.class);
                            AppContext.getInstance().saveUserInfo(userBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=10000 with exitTime 0 gives 10000 > 2000, so the hint shows and
        // exitTime becomes 10000. A press at 11500 gives 1500 ≤ 2000, so the activity finishes and
        // the process exits. A press at 12500 instead would show the hint again. Returning true
        // consumes the key, so the default back action does not close the screen on the first
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
