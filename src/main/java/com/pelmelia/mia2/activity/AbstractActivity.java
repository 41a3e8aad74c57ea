/*
 * Base activity for the app's screens. On creation it registers with FlyApplication, applies the
 * stored language to the resources, locks portrait orientation, and fills param with language
 * codes for requests. Subclasses call initTitleView and initBottomNavigation after setContentView,
 * because both look up views by id. The static lan is shared by every activity and by
 * AbstractFragment. attachBaseContext runs before onCreate, so it reads the lan left by the last
 * setLanguage call.
 */
package com.pelmelia.mia2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.BottomNavigationViewHelper;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LanguageUtils;
import com.pelmelia.mia2.widget.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractActivity extends AppCompatActivity  {

    protected LinearLayout mBackward;
    protected TextView mTitle;
    private BottomNavigationView mBottomNavigationView;
    protected ImageView mSearch;
    /**
     * Request parameters shared with subclasses: "lan" holds the raw language code, and "lang"
     * holds the code that is actually sent.
     */
    protected Map<String,String> param = new HashMap<>();
    /**
     * Starts as MO and is overwritten by each setLanguage call; being static, it carries the
     * choice across activities and fragments.
     */
    protected static String lan = ConstantUtil.MO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlyApplication.getInstance().addActivity(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // setLanguage must run before param is filled, because it sets lan.
        setLanguage();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        param.put("lan",lan);
        param.put("lang",lan);
        // For example, with lan equal to EN both keys stay EN; with MO, "lan" stays MO and "lang"
        // becomes paramMo.
        if (param.get("lang").equals(ConstantUtil.MO)){
            param.put("lang",ConstantUtil.paramMo);
        }
    }

    /**
     * The layout must contain R.id.title; the backward and search views are optional, so mBackward
     * and mSearch may be null. When present, backward finishes this activity through a
     * NoDoubleClickListener.
     */
    public void initTitleView(String title){
        mTitle = findViewById(R.id.title);
        mTitle.setText(title);
        mBackward = findViewById(R.id.backward);
        if(mBackward != null){
            mBackward.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    AbstractActivity.this.finish();
                }
            });
        }
        mSearch = findViewById(R.id.search);
    }


    /**
     * Resolves the language from preferences, defaulting from the system language, and pushes the
     * matching locale into the resources configuration.
     */
    private void setLanguage(){
        SharedPreferences sp = getSharedPreferences("language", Context.MODE_PRIVATE);
        String old_sys_lan = sp.getString("sys_lan",null);
        String sys_lan = Locale.getDefault().getLanguage();
        SharedPreferences.Editor editor = sp.edit();
        // If the device language differs from the one saved last time, the stored choice is
        // dropped so the default is recomputed. On first run old_sys_lan is null, so this branch
        // also runs.
        if (!sys_lan.equals(old_sys_lan)){
            editor.remove("lan").commit();
        }
        editor.putString("sys_lan",sys_lan);
        editor.commit();
        // With no stored "lan", a system language of "en" yields EN and any other language yields
        // MO.
        lan = sp.getString("lan",Locale.getDefault().getLanguage().equals("en")  ? ConstantUtil.EN : ConstantUtil.MO);
        Resources resources = getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        // Any value other than EN, including MO, selects traditional Chinese.
        if (lan.equals(ConstantUtil.EN)) {
            config.setLocale(Locale.ENGLISH);//英文
        } else {
            config.setLocale(Locale.TRADITIONAL_CHINESE);//中文
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Reapplies the locale from the current lan without reading preferences, so it reflects
     * whatever lan holds at call time.
     */
    public void changeAppLanguage(){
        Resources resources = getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        if (lan.equals(ConstantUtil.EN)) {
            config.setLocale(Locale.ENGLISH);//英文
        } else {
            config.setLocale(Locale.TRADITIONAL_CHINESE);//中文
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Positions 1 to 4 select home, flights, news or more; any other value leaves navigation at 0.
     */
    public void initBottomNavigation(int position) {
        int navigation = 0;
        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        if (position==1){
            navigation = R.id.navigation_home;
        }else if(position==2){
            navigation =R.id.navigation_flights;
        }else if(position==3){
            navigation = R.id.navigation_news;
        }else if(position==4){
            navigation = R.id.navigation_more;
        }
        mBottomNavigationView.setSelectedItemId(navigation);
        // The listener is installed after setSelectedItemId, so the initial selection does not
        // start MainActivity. Each tap launches MainActivity with f_number "1" to "4" matching the
        // item, and unknown ids fall back to "1". Returning true lets the tapped item show as
        // selected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent it = new Intent(getApplication(), MainActivity.class);
                // 点击普通的控件（点击 的item和menu.xml中设置的item的id相对应），跳转到相应的界面
                // R's ids are not constants, so they are compared with if rather than switch.
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_home) {
                        it.putExtra("f_number","1");
                } else if (itemId == R.id.navigation_flights) {
                        it.putExtra("f_number","2");
                } else if (itemId == R.id.navigation_news) {
                        it.putExtra("f_number","3");
                } else if (itemId == R.id.navigation_more) {
                        it.putExtra("f_number","4");
                } else {
                            it.putExtra("f_number","1");
                }
                startActivity(it);
                return true;
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // super is not called. Any restored activity other than WelcomeActivity is replaced by a
        // fresh WelcomeActivity and closed, so the app restarts from the welcome screen instead of
        // restoring state.
        if (!getClass().equals(WelcomeActivity.class)) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the new context with the static lan, so the activity's resources use the stored
        // language from the start.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase,lan));
    }
}
