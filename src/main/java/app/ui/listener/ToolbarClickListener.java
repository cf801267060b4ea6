/*
 * Click handler for MengActivity2's toolbar. Every click plays the click sound, and then the view
 * id picks the action: 0 opens a wallpaper confirmation dialog, 1 shares, 2 saves, 3 runs the tool
 * action and 4 toggles background music. Each branch increments its own counter on the activity.
 * Any other id only plays the sound.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.ui.activity.MengActivity2;

import app.ui.dialog.MengOptionDialog;

public class ToolbarClickListener implements View.OnClickListener {
    public final MengActivity2 activity;

    public ToolbarClickListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        // Ids are compared with the literals 0–4, so the toolbar views must carry those ids for
        // any action to run.
        switch (view.getId()) {
            case 0:
                activity.wallpaperClickCount++;
                final MengOptionDialog dialog = new MengOptionDialog(activity);

                dialog.imageRes = 2131623951;
                // A touch outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the yes button starts the wallpaper task; other buttons do nothing
                        // here.
                        if (v.getId() == R.id.button_yes) {
                            // The wallpaper is set on a background thread, which ends when it is set.
                            new Thread(new SetWallpaperTask(activity)).start();
                        }
                    }
                });
                // Dismissing the dialog plays the click sound a second time.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
                    }
                });
                dialog.show();
                break;

            case 1:
                activity.shareClickCount++;
                activity.shareBtn(null);
                break;
            case 2:
                activity.saveClickCount++;
                activity.saveBtn(null);
                break;
            case 3:
                activity.toolActionCount++;
                activity.toolAction();
                break;
            case 4:
                activity.musicToggleCount++;
                // The flag is flipped first, so the saved value, the icon and the player all
                // follow the new state.
                activity.bgMusicOn = !activity.bgMusicOn;
                //数据存盘
                SharedPreferences.Editor edit = activity.prefs.edit();
                // commit() writes the value synchronously, before the icon and the player are
                // updated.
                edit.putBoolean("bgIsSong", activity.bgMusicOn);
                edit.commit();
                ((ImageView) view).setImageResource(activity.bgMusicOn ? R.drawable.magic_bg_open : R.drawable.magic_bg_close);
                // Turning music on starts the player; turning it off pauses the player only if it
                // is playing.
                if (activity.bgMusicOn) {
                    activity.bgPlayer.start();
                } else {
                    if (activity.bgPlayer.isPlaying()) {
                        activity.bgPlayer.pause();

                    }
                }
                break;

        }
    }
}
