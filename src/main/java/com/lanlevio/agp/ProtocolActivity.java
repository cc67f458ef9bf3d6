/*
 * Identical to the privacy page in layout and back handling; only the body string differs.
 */
package com.lanlevio.agp;

import com.lanlevio.app.R;

/**
 * 用户协议页面，与隐私政策页面共用布局
 */
public class ProtocolActivity extends PrivacyActivity {

    @Override
    protected int getContentText() {
        return R.string.protocol_text;
    }
}
