/*
 * Clears the activity's adsInitializing flag once ad framework initialization completes.
 */
package app.ui.listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import us.xy.avatar.magic.doll.ui.activity.MainActivity;

/**
 * 广告框架初始化监听器
 */
public class AdInitListener implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public AdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status is not inspected, so the flag is cleared whatever the result.
        activity.adsInitializing = false;
    }
}
