// Stand-in for the ad service's SDK start-up (not the real SDK): it only logs that it ran.
package common.app.core.ad;

import android.content.Context;
import android.util.Log;

public class AdSdkInitializer {

    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("AdSdkInitializer", "ad SDK initialised for " + context.getPackageName());
    }
}
