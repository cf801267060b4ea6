/*
 * Dismiss listener that plays MengActivity2's click sound once at full volume when the dialog
 * closes, and changes no other state.
 */
package app.ui.listener;

import android.content.DialogInterface;

import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

public class PlaySoundDismissListener implements DialogInterface.OnDismissListener {
    public final MengActivity2 activity;

    public PlaySoundDismissListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
    }
}
