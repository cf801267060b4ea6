/*
 * When the dialog is dismissed, plays the click sound once and sets the activity's dialogOpen flag
 * to false.
 */
package app.ui.listener;

import android.content.DialogInterface;

import us.xy.avatar.magic.doll.ui.activity.MengActivity1;

public class MengDismissMuteListener implements DialogInterface.OnDismissListener {
    public final MengActivity1 activity;

    public MengDismissMuteListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Arguments are sound id, left and right volume 1, priority 0, loop 0 (play once) and rate
        // 1 (normal speed).
        activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        activity.dialogOpen = false;
    }
}
