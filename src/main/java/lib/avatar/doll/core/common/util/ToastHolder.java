/*
 * One shared Toast slot, static for the whole process.
 */
package lib.avatar.doll.core.common.util;

import android.widget.Toast;

public class ToastHolder {
    public static Toast toast;
}
