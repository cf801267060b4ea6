/*
 * Permission callback for MainActivity. Granting does nothing more. Denial shows an alert whose
 * negative button goes to CancelPermissionListener and whose positive button goes to
 * OpenSettingsListener.
 */
package app.ui.listener;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import us.xy.avatar.magic.doll.ui.activity.MainActivity;

import app.permission.CancelPermissionListener;
import app.permission.OpenSettingsListener;
import app.permission.PermissionHelper;

public class PermissionDialogListener implements PermissionHelper.PermissionCallback {

    public final MainActivity activity;

    public PermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied() {
        // The base context is used only to load strings; the builder gets the activity itself.
        Context baseContext = activity.getBaseContext();
        try {
            // 对话框需要 Activity 的窗口令牌
            new AlertDialog.Builder(activity).setTitle(baseContext.getString(2131820550))
                    .setMessage(baseContext.getString(2131820551))
                    .setNegativeButton(baseContext.getString(2131820549),
                            new CancelPermissionListener(activity))
                    .setPositiveButton(baseContext.getString(2131820552),
                            new OpenSettingsListener(baseContext, activity))
                    .show();
        } catch (Exception e) {
            // Any failure to build or show the dialog is logged and swallowed, so no prompt
            // appears.
            e.printStackTrace();
        }
    }
}
