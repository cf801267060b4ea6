/*
 * Stores entries the user has unlocked. The played flag splits the button into two stages: the
 * first press starts the reward video and disables the button, and any later press saves the
 * unlock.
 */
package us.xy.avatar.magic.doll.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;

import java.util.HashSet;
import java.util.Set;

import app.ui.listener.LotteryVideoCallback;
import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.base.BaseActivity;

/**
 * Unlocks the entry named by the extra "log": the button plays the reward video, then, once it
 * has ended, keeps the entry unlocked in the preferences and returns RESULT_OK.
 */
public class LotteryActivity extends BaseActivity {
    public Button actionButton;
    public TextView videoStatusText;
    private boolean played;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        actionButton = findViewById(R.id.action);
        videoStatusText = findViewById(R.id.status);
        actionButton.setOnClickListener(v -> {
            // The first press only starts the video; it returns before anything is saved.
            if (!played) {
                played = true;
                actionButton.setEnabled(false);
                actionButton.setText(R.string.unlock);
                VideoController video = new VideoController();
                video.setVideoLifecycleCallbacks(new LotteryVideoCallback(this));
                video.play();
                return;
            }
            SharedPreferences prefs = getSharedPreferences("doll", MODE_PRIVATE);
            // The set returned by getStringSet must not be modified, so a copy is edited and
            // written back.
            Set<String> unlocked = new HashSet<>(prefs.getStringSet("unlock", new HashSet<>()));
            // With no "log" extra this adds null to the set.
            unlocked.add(getIntent().getStringExtra("log"));
            prefs.edit().putStringSet("unlock", unlocked).apply();
            // RESULT_OK tells the caller to clear the entry's lock in memory as well.
            setResult(RESULT_OK);
            finish();
        });
    }
}
