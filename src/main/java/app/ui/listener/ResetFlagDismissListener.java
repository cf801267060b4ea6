/*
 * When the dialog is dismissed, plays MengActivity2's click sound once and sets its dialogOpen
 * flag to false.
 */
package app.ui.listener;

import android.content.DialogInterface;

import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

public class ResetFlagDismissListener implements DialogInterface.OnDismissListener {
    public final MengActivity2 activity;

    public ResetFlagDismissListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        activity.dialogOpen = false;
    }
}
