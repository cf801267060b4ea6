/*
 * Background task that inserts the file at path into the media store under a fresh timestamped
 * title, broadcasts a media scan for that path, and then deletes the file.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

/**
 * 用于保存图片到图库
 */
public class SaveImageToGalleryTask implements Runnable {

    public final MengActivity2 activity;
    public final String path;

    public SaveImageToGalleryTask(MengActivity2 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), path,
                    "photo" + System.currentTimeMillis() + ".jpg", null);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            // The delete runs only if the insert and the broadcast did not throw; otherwise the
            // file stays and the error is logged.
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
