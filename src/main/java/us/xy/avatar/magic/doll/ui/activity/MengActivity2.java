/*
 * The result screen shows the bitmap left in the static resultImage by the editor, plays looping
 * music when the "bgIsSong" preference allows it, and builds a toolbar of five icons that share
 * one ToolbarClickListener. Each icon's view id is its index, from 0 (wallpaper) to 4 (music).
 * shareBtn, saveBtn and toolAction are the actions the toolbar can call. The player is released in
 * onDestroy.
 */
package us.xy.avatar.magic.doll.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ui.dialog.MengOptionDialog;
import app.ui.listener.ResetFlagDismissListener;
import app.ui.listener.SaveButtonClickListener;
import app.ui.listener.ToolbarClickListener;
import app.util.ImageUtils;
import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.base.BaseActivity;

/**
 * The result: the face from the editor (resultImage) over a toolbar of wallpaper, share, save,
 * back to the editor and music.
 */
public class MengActivity2 extends BaseActivity {
    public static View resultView;
    /**
     * Static, so it carries the editor's image across the activity switch; if this screen is
     * opened with it unset, the result view is empty.
     */
    public static BitmapDrawable resultImage;
    public String photoDir;
    public boolean saving;
    public boolean canSave;
    public boolean dialogOpen;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SharedPreferences prefs;
    public MediaPlayer bgPlayer;
    public boolean bgMusicOn;
    public SoundPool soundPool;
    public int clickSoundId;
    public int wallpaperClickCount;
    public int shareClickCount;
    public int saveClickCount;
    public int toolActionCount;
    public int musicToggleCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meng2);
        photoDir = getCacheDir().getPath();
        prefs = getSharedPreferences("doll", MODE_PRIVATE);
        soundPool = new SoundPool.Builder().build();
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        bgPlayer = MediaPlayer.create(this, R.raw.music);
        bgPlayer.setLooping(true);
        // Music defaults to on when the preference has never been written.
        bgMusicOn = prefs.getBoolean("bgIsSong", true);
        if (bgMusicOn) bgPlayer.start();
        resultView = findViewById(R.id.result);
        ((ImageView) resultView).setImageDrawable(resultImage);
        int[] icons = {R.drawable.tool_wallpaper, R.drawable.tool_share, R.drawable.tool_save, R.drawable.tool_edit,
                bgMusicOn ? R.drawable.magic_bg_open : R.drawable.magic_bg_close};
        LinearLayout toolbar = findViewById(R.id.toolbar);
        ToolbarClickListener listener = new ToolbarClickListener(this);
        for (int i = 0; i < icons.length; i++) {
            ImageView tool = new ImageView(this);
            // The index doubles as the id, so one listener can tell the five tools apart.
            tool.setId(i);
            tool.setImageResource(icons[i]);
            tool.setOnClickListener(listener);
            // Width 0 with weight 1 splits the toolbar into five equal parts.
            toolbar.addView(tool, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again; a new screen creates its own.
        bgPlayer.release();
    }

    public int getImageWidth() {
        return resultImage.getBitmap().getWidth();
    }

    public void shareBtn(View view) {
        // The same cache file is overwritten on each share.
        File file = new File(getCacheDir(), "share.png");
        ImageUtils.saveBitmapPng(resultImage.getBitmap(), file.getPath());
        // The authority, the package name plus ".files", must match a FileProvider declared for
        // the app, or getUriForFile throws; the read flag lets the receiving app open the URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".files", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }

    public void saveBtn(View view) {
        // A second press while the dialog flag is set does nothing.
        if (dialogOpen) return;
        dialogOpen = true;
        // Set again on every opening, so each dialog starts out able to save.
        canSave = true;
        MengOptionDialog dialog = new MengOptionDialog(this);
        dialog.setOnClickListener(new SaveButtonClickListener(this));
        dialog.setOnDismissListener(new ResetFlagDismissListener(this));
        dialog.show();
    }

    public void toolAction() {
        // Opens a new editor and closes this screen.
        openActivity(this, MengActivity1.class);
        finish();
    }
}
