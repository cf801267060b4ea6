/*
 * Turns a view into a bitmap and writes bitmaps as PNG files at a path.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /** What the view shows, as a bitmap of its size. */
    public static Bitmap viewBitmap(View view) {
        // The view must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Snapshots the view and saves it, so the same layout rule applies.
     */
    public static Boolean saveViewPng(View view, String path) {
        return saveBitmapPng(viewBitmap(view), path);
    }

    /** True when the file was written. */
    public static Boolean saveBitmapPng(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect; compress can still return
            // false without an exception.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A file that cannot be opened, or a write that fails, both end here as false.
            return false;
        }
    }
}
