/*
 * Holds one callback per request code in a static map while Android asks the user, and resolves it
 * when BaseActivity forwards the system's answer to onResult. request first checks each
 * permission; if all are already granted it calls onGranted at once and never asks. Otherwise it
 * stores the callback and asks for the whole array. onResult then reports denial on the first
 * refusal and grant otherwise.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;

/**
 * Asks for permissions; the activity hands the system's answer to onResult.
 */
public class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Static, so it is shared by every activity; a second request with the same code before its
     * answer replaces the earlier callback.
     */
    private static final HashMap<Integer, PermissionCallback> pending = new HashMap<>();

    public static void request(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending.put(requestCode, callback);
                // Asks for the whole array, including any already granted, with one dialog flow;
                // the answer reaches onResult only if the activity forwards it.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        // An empty permissions array also ends here, so it counts as granted.
        callback.onGranted();
    }

    public static void onResult(int requestCode, int[] grantResults) {
        // Removing the entry makes each callback fire at most once; an unknown or already answered
        // code is ignored.
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) return;
        // An empty grantResults array skips the loop and reports a grant.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
