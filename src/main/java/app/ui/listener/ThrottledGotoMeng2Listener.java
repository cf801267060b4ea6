/*
 * Click handler that, at most once per second, counts the click and shows an ad, then moves on to
 * MengActivity2 when the ad closes.
 */
package app.ui.listener;

import android.view.View;

import us.xy.avatar.magic.doll.ui.activity.MengActivity1;

import app.util.AppConfig;

public class ThrottledGotoMeng2Listener implements View.OnClickListener {
    public final MengActivity1 activity;

    public ThrottledGotoMeng2Listener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long t = System.currentTimeMillis();
        // lastClickTime is static, so all instances share the window; with clicks at 0 ms and 1000
        // ms the second is ignored, while one at 1001 ms passes.
        if (t - MengActivity1.lastClickTime > 1000) {
            MengActivity1.lastClickTime = t;
            AppConfig.clickCount += 1L;
            AppConfig.totalClickCount += 1L;
            activity.adTag = "BtnGotoMeng2";
            activity.showAd(activity, null, 0, 1.5, 1.8, new MengAdClosedListener(activity));
        }
    }
}
