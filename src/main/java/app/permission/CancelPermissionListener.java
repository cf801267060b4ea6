/*
 * A dialog button that closes its dialog and then finishes the MainActivity it was built with, so
 * pressing it leaves that screen instead of continuing.
 */
package app.permission;

import android.content.DialogInterface;

import us.xy.avatar.magic.doll.ui.activity.MainActivity;

public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CancelPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
