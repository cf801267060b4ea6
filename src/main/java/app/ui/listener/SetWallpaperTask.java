/*
 * Runnable that sets the device wallpaper to MengActivity2's result bitmap and shows a success
 * toast.
 */
package app.ui.listener;

import android.app.WallpaperManager;
import android.widget.Toast;

import java.io.IOException;

import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

/**
 * 设置壁纸任务
 */
public class SetWallpaperTask implements Runnable {

    public final MengActivity2 activity;

    public SetWallpaperTask(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on a background thread. The toast is posted through activity.handler to run on its
        // thread.
        WallpaperManager wpManager = WallpaperManager.getInstance(activity);
        try {
            // An IOException, or a null result image or bitmap, skips the toast; the error is only
            // logged.
            wpManager.setBitmap(MengActivity2.resultImage.getBitmap());
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.setwallpaper_success), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
