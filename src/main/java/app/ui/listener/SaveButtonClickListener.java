/*
 * Save-button handler for MengActivity2. It writes the result image to a timestamped file in
 * photoDir and then starts a background task that adds the file to the gallery. It acts only while
 * saving is false and canSave is true. It clears canSave after each save, so repeated taps do
 * nothing until the activity sets canSave again.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;
import us.xy.avatar.magic.doll.ui.view.FaceChangViewAll;

import app.util.ImageUtils;

public class SaveButtonClickListener implements View.OnClickListener {

    public final MengActivity2 activity;

    public SaveButtonClickListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_yes:
                if (!activity.saving && activity.canSave) {
                    String path = activity.photoDir + "/photo" + System.currentTimeMillis() + ".jpg";
                    // Images wider than FaceChangViewAll.getWantW() are saved from resultView; the
                    // rest come from resultImage's bitmap.
                    if (activity.getImageWidth() > FaceChangViewAll.getWantW())
                        Log.e("showSaveedAlert", "saveViewPNG：" + ImageUtils.saveViewPng(MengActivity2.resultView, path));
                    else
                        Log.e("showSaveedAlert", "saveImagePNG：" + ImageUtils.saveBitmapPng(MengActivity2.resultImage.getBitmap(), path));
                    // The file is written on this thread before the gallery task starts with its
                    // path.
                    new Thread(new SaveImageToGalleryTask(activity, path)).start();
                    activity.canSave = false;
                }
        }
    }
}
