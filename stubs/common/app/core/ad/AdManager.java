// Stand-in for the ad service's AdManager (not the real SDK): plain placeholder ads, and the
// events that a loaded ad would post. The switch is the system property ad.switch, 1 when unset.
package common.app.core.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevio.agp.StartActivity;
import com.lanlevio.agp.event.AdLoadEvent;

import org.greenrobot.eventbus.EventBus;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getAdSwitch() {
        return Integer.getInteger("ad.switch", 1);
    }

    public void loadBanner(Activity activity, FrameLayout container) {
        container.addView(placeholder(activity, "广告 banner"));
    }

    /** The rewarded ad is loaded at once: type 1. */
    public void loadAd(Activity activity, String scene) {
        EventBus.getDefault().post(new AdLoadEvent(1));
    }

    public void showAd(Activity activity, String position) {
        new AlertDialog.Builder(activity).setView(placeholder(activity, "广告 " + position))
                .setPositiveButton("关闭", null).show();
    }

    /** Shows the splash placeholder, and after two seconds posts its end: type 2. */
    public void loadSplashAd(StartActivity activity) {
        activity.getSplashContainer().addView(placeholder(activity, "开屏广告"));
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> EventBus.getDefault().post(new AdLoadEvent(2)), 2000);
    }

    private static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setBackgroundColor(0xFFFFE082);
        return view;
    }
}
