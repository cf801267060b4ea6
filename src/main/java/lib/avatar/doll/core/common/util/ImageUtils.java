/*
 * Builds paths under the app's private files directory and loads bitmaps from three kinds of
 * source, tried in a fixed order.
 */
package lib.avatar.doll.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public static String getRootPath(Context context) {
        return context.getFilesDir().getPath();
    }

    public static String getIconPath(Context context) {
        return getRootPath(context) + "/icon";
    }

    public static String getAddedBgPath(Context context) {
        return getRootPath(context) + "/addedBg";
    }

    /**
     * Loads a file path, a drawable name or an asset path; null when there is none.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        // A leading slash means an absolute file; decodeFile returns null when the file is missing
        // or cannot be decoded. A null path throws here.
        if (path.startsWith("/")) return BitmapFactory.decodeFile(path);
        // A name such as "icon/clear.png" matches no drawable, so id is 0 and the asset lookup
        // below runs.
        int id = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
        if (id != 0) return BitmapFactory.decodeResource(context.getResources(), id);
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset gives null, which an ImageView shows as empty.
            return null;
        }
    }
}
