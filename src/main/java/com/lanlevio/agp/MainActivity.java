/*
 * Home screen that wires three views to open the quiz screen, show an age dialog or open settings,
 * and passes onPause and onDestroy to the AdLifecycleManager for this activity.
 */
package com.lanlevio.agp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import common.app.core.support.AdLifecycleManager;
import common.app.core.util.DialogUtils;
import common.app.core.util.WindowUtils;
import common.view.style.StyleHelper;

/**
 * app首页
 */
public class MainActivity extends AppCompatActivity {

    private View dmButton;
    private ImageView showAgeView;
    private LinearLayout settingsLayout;

    private void onDmButtonClick(View view) {
        startActivity(new Intent(this, GameActivity.class));
    }

    /**
     * 年龄提示按钮
     */
    private void onShowAgeClick(View view) {
        DialogUtils.showAgeDialog(this);
    }

    private void onSettingsClick(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleHelper.applyStyle(this);
        WindowUtils.setupWindow(this);
        setContentView(R.layout.activity_main);

        // 进入答题页按钮
        dmButton = findViewById(R.id.ivDmBtn);
        // 年龄提示按钮
        showAgeView = findViewById(R.id.ivShowAge);
        // 设置按钮
        settingsLayout = findViewById(R.id.llSettings);
        // Each handler starts an activity or shows a dialog without finishing this one, so back
        // returns to this screen.
        dmButton.setOnClickListener(this::onDmButtonClick);
        showAgeView.setOnClickListener(this::onShowAgeClick);
        settingsLayout.setOnClickListener(this::onSettingsClick);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad lifecycle is told about pause and destroy only; onResume just calls super.
        AdLifecycleManager.get(this).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdLifecycleManager.get(this).onDestroy();
    }
}
