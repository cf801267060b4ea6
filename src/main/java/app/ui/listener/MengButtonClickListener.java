/*
 * Click handler for MengActivity1's dialog buttons: "no" reports result -1 at once, while "yes"
 * first asks for storage write permission, then saves the photo and reports result 1.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.ui.activity.MengActivity1;

import app.permission.PermissionHelper;

public class MengButtonClickListener implements View.OnClickListener {
    public final MengActivity1 activity;

    public MengButtonClickListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_no:
                MengActivity1.onDialogResult(activity, -1);
                break;
            case R.id.button_yes:
                PermissionHelper.request(activity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Reuses photoPath when it is set; otherwise writes a new file named
                        // photoDir/photo<current millis>.jpg.
                        if (activity.photoPath != null)
                            activity.savePhoto(activity.photoPath);
                        else
                            activity.savePhoto(activity.photoDir + "/photo" + System.currentTimeMillis() + ".jpg");
                        MengActivity1.onDialogResult(activity, 1);
                    }

                    // On denial, nothing is saved and onDialogResult is not called.
                    @Override
                    public void onDenied() {
                    }
                });
                break;
            default:
        }
    }
}
