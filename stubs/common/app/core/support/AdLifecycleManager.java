// Stand-in for the ad service's lifecycle hook (not the real SDK): the placeholder ads hold
// nothing to pause or release, so it only logs the calls.
package common.app.core.support;

import android.app.Activity;
import android.util.Log;

public class AdLifecycleManager {

    private static final AdLifecycleManager INSTANCE = new AdLifecycleManager();

    public static AdLifecycleManager get(Activity activity) {
        return INSTANCE;
    }

    public void onPause() {
        Log.i("AdLifecycleManager", "pause");
    }

    public void onDestroy() {
        Log.i("AdLifecycleManager", "destroy");
    }
}
