/*
 * The start screen. Its button opens the editor, and onCreate loads an ads consent form whose
 * callback receives this activity. onConsentResolved then starts the ads SDK and asks for storage
 * access with request code 0; the answer comes back through BaseActivity and PermissionHelper to a
 * PermissionDialogListener.
 */
package us.xy.avatar.magic.doll.ui.activity;

import android.Manifest;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.MobileAds;

import app.permission.PermissionHelper;
import app.ui.listener.AdInitListener;
import app.ui.listener.ConsentFormCallback;
import app.ui.listener.PermissionDialogListener;
import us.xy.avatar.magic.doll.R;
import us.xy.avatar.magic.doll.base.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * Set to true before the SDK starts, so code holding this activity can tell that
     * initialisation is under way.
     */
    public boolean adsInitializing;
    public ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.start).setOnClickListener(v -> openActivity(this, MengActivity1.class));
        consentForm = new ConsentForm.Builder(this).withListener(new ConsentFormCallback(this)).build();
        consentForm.load();
    }

    /**
     * Runs once the ads consent is settled: starts the ads, then asks for storage.
     */
    public static void onConsentResolved(MainActivity activity) {
        activity.adsInitializing = true;
        MobileAds.initialize(activity, new AdInitListener(activity));
        // If storage was already granted, the listener's onGranted runs at once with no dialog.
        PermissionHelper.request(activity, 0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionDialogListener(activity));
    }
}
