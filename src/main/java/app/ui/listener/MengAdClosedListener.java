/*
 * Once the ad closes, opens MengActivity2, reports RESULT_OK to the caller and finishes
 * MengActivity1.
 */
package app.ui.listener;

import android.app.Activity;

import us.xy.avatar.magic.doll.base.BaseActivity;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

import app.listener.AdClosedListener;

/**
 * 广告关闭后跳转到 MengActivity2
 */
public class MengAdClosedListener implements AdClosedListener {

    public final MengActivity1 activity;

    public MengAdClosedListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        BaseActivity.openActivity(activity, MengActivity2.class);
        // The result is set before finish(), so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
