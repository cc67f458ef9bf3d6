/*
 * Activity.getColor needs API 23 and setStatusBarColor needs API 21, so callers must run on at
 * least API 23.
 */
package common.view.style;

import android.app.Activity;

import com.lanlevio.app.R;

public class StyleHelper {

    /**
     * 状态栏使用应用主色
     */
    public static void applyStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimary));
    }
}
