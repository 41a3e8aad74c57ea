package com.pelmelia.mia2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.bean.Version;
import com.pelmelia.mia2.bean.VersionItem;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.OtherUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.pelmelia.mia2.widget.MyDialog;

import java.util.List;

public class WelcomeActivity extends AbstractActivity {
    RelativeLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);

        hideSystemNavigationBar();

        //加载并显示欢迎画面
        setContentView(R.layout.welcome);
        //找到放置欢迎画面的大布局
        view = findViewById(R.id.welcome);
        //找到欢迎画面图片，使其高度与宽度一致
        ImageView img= findViewById(R.id.welcome_img);
        // Copies the width value from the image's layout params into its height.
        img.getLayoutParams().height = img.getLayoutParams().width;
        //设定所放置的内容是可见的
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        view.setAnimation(animation);
        animation.start();
        //为动画设置动画完成监听
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The version check starts only once the one-second fade ends.
                checkVersion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void checkVersion(){
        final Activity activity = this;
        HttpUtil.getInstance().request(ConstantUtil.versionUrl, param, new HttpCallBack<Version>() {
            @Override
            public void onSuccess(Version data) {
                final List<VersionItem> list = data.getVersion_android();
                String cur_version = OtherUtil.getAppVersionName(getApplicationContext());
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                for (int i = 0; i < list.size(); i++){
                    intent.setPackage(list.get(i).getMarket_package_name());
                    // resolveActivity returns null when no activity in that store package can
                    // handle the intent, and the loop then moves to the next entry.
                    ComponentName name = intent.resolveActivity(FlyApplication.context.getPackageManager());
                    if(name!= null){
                        // 判断版本
                        if (!cur_version.equals(list.get(i).getLast_version())
                                && OtherUtil.versionToInt(cur_version)
                                < OtherUtil.versionToInt(list.get(i).getLast_version()) ) {
                            // Traced: if versionToInt ranks the current version below the latest
                            // and below the minimum, the update is forced; below the latest but
                            // not below the minimum, it is offered; otherwise the app opens
                            // directly.
                            if (OtherUtil.versionToInt(cur_version) < OtherUtil.versionToInt(list.get(i).getMin_version())){
                                mustUpdate(intent);
                                return ;
                            }
                            canUpdate(intent);
                            return ;
                        }
                        // The current version is the latest or newer, so the app is entered directly.
                        startIntent();
                        return ;
                    }
                }

                // 没有找到任何商店
                if (OtherUtil.versionToInt(cur_version) < OtherUtil.versionToInt(list.get(0).getMin_version())){
                    // With no store found, this dialog has only an exit button, since there is no
                    // store page to send the user to.
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage(getResources().getString(R.string.update_version))
                            .setPositiveButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FlyApplication.getInstance().exit();
                                }
                            })
                            .show()
                            .getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);
                    return ;
                }
                startIntent();
            }

            @Override
            public void onFail(String result) {
                // Retry sends a fresh request through checkVersion, and cancel exits the app.
                MyDialog.show(activity, getResources().getString(R.string.no_network), new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        checkVersion(); // 再次尝试
                    }
                }, new MyDialog.OnCancelListener() {
                    @Override
                    public void onCancelClick() {
                        FlyApplication.getInstance().exit();
                    }
                }, getResources().getString(R.string.try_again), getResources().getString(R.string.exit));
            }
        });
    }

    /**
     * The confirm button, labeled exit, quits. The cancel button, labeled for the store, opens the
     * store and then quits. Neither leads into MainActivity.
     */
    private void mustUpdate(final Intent intent) {
        MyDialog.show(this,  getResources().getString(R.string.update_version) , new MyDialog.OnConfirmListener() {
            @Override
            public void onConfirmClick() {           //退出
                FlyApplication.getInstance().exit();
            }
        }, new MyDialog.OnCancelListener() {
            @Override
            public void onCancelClick() {         //去市场升级
                // Starting from the application context is why the intent carries
                // FLAG_ACTIVITY_NEW_TASK.
                FlyApplication.context.startActivity(intent);
                FlyApplication.getInstance().exit();
            }
        }, getResources().getString(R.string.exit), getResources().getString(R.string.to_store));
    }

    /**
     * Confirm, labeled no need, opens the app as usual; cancel opens the store and quits.
     */
    private void canUpdate(final Intent intent) {
        MyDialog.show(this,  getResources().getString(R.string.update_version_2) , new MyDialog.OnConfirmListener() {
            @Override
            public void onConfirmClick() {           //不升级直接进入app
                startIntent();
            }
        }, new MyDialog.OnCancelListener() {
            @Override
            public void onCancelClick() {         //去市场升级
                FlyApplication.context.startActivity(intent);
                FlyApplication.getInstance().exit();
            }
        }, getResources().getString(R.string.no_need), getResources().getString(R.string.to_store));
    }

    private void startIntent(){
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, MainActivity.class);
        WelcomeActivity.this.startActivity(intent);
        // finish removes the splash, so going back from MainActivity does not return to it.
        WelcomeActivity.this.finish();
    }

    /**
     * 隐藏状态栏和导航栏
     */
    private void hideSystemNavigationBar() {
        // With IMMERSIVE_STICKY, a swipe from the edge shows the bars briefly and they hide again
        // on their own.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
