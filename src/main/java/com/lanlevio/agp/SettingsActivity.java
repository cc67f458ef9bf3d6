/*
 * Settings screen that shows a fixed version label and opens the privacy or user agreement screens
 * from two rows.
 */
package com.lanlevio.agp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import common.app.core.util.WindowUtils;
import common.view.style.StyleHelper;

public class SettingsActivity extends AppCompatActivity {

    private RelativeLayout privateLayout, userLayout, versionLayout;
    private TextView versionTextView;

    private void onPrivacyClick(View view) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    private void onUserClick(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleHelper.applyStyle(this);
        WindowUtils.setupWindow(this);
        setContentView(R.layout.activity_settings);

        // 隐私协议
        privateLayout = findViewById(R.id.rlPrivate);
        // 用户协议
        userLayout = findViewById(R.id.rlUser);
        // 版本
        versionLayout = findViewById(R.id.rlVersion);
        // 版本号
        versionTextView = findViewById(R.id.tvVersion);
        // The label is the literal set here on every creation; nothing else in this class changes
        // it.
        versionTextView.setText("v3.0.0");

        // 隐私协议事件
        privateLayout.setOnClickListener(this::onPrivacyClick);
        // Both rows start their screen on top of this one without finishing it, so back returns to
        // settings.
        userLayout.setOnClickListener(this::onUserClick);

    }
}
