/*
 * Launch screen that chooses between going straight to the home screen and showing a splash ad. On
 * first launch nothing is stored until the user agrees in the privacy dialog: agreeing writes
 * FIRST_START as false and runs check, disagreeing finishes. check goes home when the ad switch is
 * not 1; otherwise it starts the ad SDK and, on later launches only, loads a splash ad whose
 * container is exposed by getSplashContainer. A type 2 AdLoadEvent on the main thread then opens
 * the home screen, and startMain finishes this activity so back cannot return to it.
 */
package com.lanlevio.agp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.agp.event.AdLoadEvent;
import com.lanlevio.app.R;

import common.app.core.ad.AdManager;
import common.app.core.ad.AdSdkInitializer;
import common.app.core.support.PrivacyDialogListener;
import common.app.core.util.DialogUtils;
import common.app.core.util.WindowUtils;
import common.view.style.StyleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class StartActivity extends AppCompatActivity {

    /**
     * 获取存储的配置信息
     */
    private SharedPreferences preferences;

    /**
     * 判断是否首次启动
     */
    private boolean firstStart;

    /**
     * 首次启动弹窗
     */
    private AlertDialog dialog;

    /**
     * 开屏广告容器
     */
    private FrameLayout flAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.activity_start);
        StyleHelper.applyStyle(this);
        WindowUtils.setupWindow(this);
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 开屏广告容器
        flAdContainer = findViewById(R.id.splashContainer);

        // 获取存储的配置信息
        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // 查询当前是否为第一次启动，默认为true
        firstStart = preferences.getBoolean("FIRST_START", true);
        // 如果不是首次启动，直接判断是否打开广告
        if (!firstStart) {
            // Later launches skip the dialog, and the return keeps it from being created.
            check();
            return;
        }

        // 如果是第一次启动，显示弹窗
        dialog = DialogUtils.showPrivacyDialog(this, new PrivacyDialogListener() {
            @Override
            public void onDisagree() {
                // 退出应用
                finish();
            }

            // The flag is written before check, so the next launch skips the dialog, but
            // firstStart in this instance stays true, so check shows no splash ad this time.
            @Override
            public void onAgree() {
                // 设置为非首次启动
                preferences.edit().putBoolean("FIRST_START", false).apply();
                // 继续判断是否打开广告
                check();
            }

            @Override
            public void onProtocolClick() {
                // 进入用户协议
                startActivity(new Intent(StartActivity.this, ProtocolActivity.class));

            }

            @Override
            public void privacyClick() {
                // 进入隐私协议
                startActivity(new Intent(StartActivity.this, PrivacyActivity.class));
            }
        });

    }

    // 广告是否打开，判断启动何种样式
    private void check() {
        // Any value other than 1, not just 0, counts as ads off and goes straight home.
        if (AdManager.getInstance().getAdSwitch() != 1) {
            startMain();
        } else {
            AdSdkInitializer.getInstance().init(getApplicationContext());
            // On the launch where the user has just agreed, firstStart is still true, so the SDK
            // is started but the home screen opens without a splash ad.
            if (!firstStart) {
                AdManager.getInstance().loadSplashAd(StartActivity.this);
            } else {
                startMain();
            }
        }
    }

    /**
     * 进入首页面
     */
    private void startMain() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        // 直接销毁，不允许返回
        finish();
    }

    public FrameLayout getSplashContainer() {
        // Null until onCreate has looked up the container.
        return flAdContainer;
    }

    /**
     * 广告事件，类型为2时进入首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadEvent(AdLoadEvent event) {
        // 只处理类型为2的事件
        if (event.getAdTypeValue() != 2)
            return;
        startMain();
    }

    @Override
    public void onDestroy() {
        // Unregisters without checking, pairing with the registration in onCreate, so later events
        // no longer reach onAdLoadEvent.
        super.onDestroy();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }
}
