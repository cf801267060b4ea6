/*
 * Video callback that re-enables the activity's action button and updates its status text when an
 * ad video finishes.
 */
package app.ui.listener;

import com.google.android.gms.ads.VideoController;

import us.xy.avatar.magic.doll.ui.activity.LotteryActivity;

/**
 * 轮盘广告视频回调
 */
public class LotteryVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public final LotteryActivity activity;

    public LotteryVideoCallback(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        activity.actionButton.setEnabled(true);
        activity.videoStatusText.setText("Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
