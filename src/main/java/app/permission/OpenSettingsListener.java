/*
 * A dialog button that sends the user to the system's details page for this app; the dialog is
 * left open and the activity keeps running.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import us.xy.avatar.magic.doll.ui.activity.MainActivity;

/**
 * Opens this app's page in the system settings, where the permission can be allowed.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final MainActivity activity;

    public OpenSettingsListener(Context context, MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The details screen takes a "package:" URI built from the context's package name; the
        // activity given to the constructor only does the launching.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
