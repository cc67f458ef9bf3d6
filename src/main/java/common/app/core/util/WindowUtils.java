/*
 * Window setting applied by pages such as PrivacyActivity in onCreate, before setContentView.
 */
package common.app.core.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * 页面显示时保持屏幕常亮
     */
    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
