/*
 * Shows one fixed text page with a back button: onCreate colors the status bar, keeps the screen
 * on, inflates the shared agreement layout and puts the string resource from getContentText into
 * tvContent, so subclasses change only the text.
 */
package com.lanlevio.agp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.app.R;

import common.app.core.util.WindowUtils;
import common.view.style.StyleHelper;

/**
 * 隐私政策页面
 */
public class PrivacyActivity extends AppCompatActivity {

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 页面正文，用户协议页面复用本页并换成自己的正文
     */
    protected int getContentText() {
        return R.string.privacy_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleHelper.applyStyle(this);
        WindowUtils.setupWindow(this);
        setContentView(R.layout.activity_agreement);

        TextView contentView = findViewById(R.id.tvContent);
        // The value is a resource id, so the setText(int) overload looks the string up.
        contentView.setText(getContentText());
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
    }
}
