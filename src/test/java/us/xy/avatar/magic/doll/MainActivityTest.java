/*
 * Checks how MainActivity starts: the consent dialog, the ad flags its answer sets and the
 * adsInitializing flag while ads start. It also covers the fallback when the consent form fails
 * and the dialog shown when storage is denied. AppConfig.nonPersonalizedAds and the other flag are
 * static, so each test sets or overwrites them itself instead of relying on a fresh state. start
 * runs the looper so the consent dialog is already showing when it returns.
 */
package us.xy.avatar.magic.doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listener.ConsentFormCallback;
import app.util.AppConfig;
import us.xy.avatar.magic.doll.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void chooseConsent(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentChoiceSetsTheAdsFlagAndStartsTheAds() {
        MainActivity activity = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        chooseConsent(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppConfig.nonPersonalizedAds);
        assertFalse(b.e.b.a.b.k.f.a);
        assertFalse(activity.adsInitializing);

        // A second start brings a new consent dialog; the static flags still hold the first answer
        // until it is replaced.
        start();
        chooseConsent(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppConfig.nonPersonalizedAds);
        assertTrue(b.e.b.a.b.k.f.a);
    }

    @Test
    public void adsInitializingUntilTheAdsHaveStarted() {
        MainActivity activity = start();
        MainActivity.onConsentResolved(activity);
        // True right after the call, and false only once the looper has run queued work.
        assertTrue(activity.adsInitializing);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.adsInitializing);
    }

    @Test
    public void formErrorFallsBackToNonPersonalizedAds() {
        MainActivity activity = start();
        // Cleared first, since an earlier test may have left it true.
        AppConfig.nonPersonalizedAds = false;
        new ConsentFormCallback(activity).onConsentFormError("offline");
        assertTrue(AppConfig.nonPersonalizedAds);
        assertTrue(activity.adsInitializing);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.adsInitializing);
    }

    private androidx.appcompat.app.AlertDialog denyStorage(MainActivity activity) {
        chooseConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the intent the activity started earlier, so the settings check later reads the
        // right one.
        shadowOf(activity).getNextStartedActivity();
        // Request code 0 with a denial brings up the AppCompat dialog returned below.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedStorageOffersCancelAndSettings() {
        MainActivity activity = start();
        androidx.appcompat.app.AlertDialog dialog = denyStorage(activity);
        assertEquals("Storage permission", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message comes from the app's resources, so it is compared with getString on the same
        // id.
        assertEquals(activity.getString(0x7f110007), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page must be for this app's package.
        assertEquals("package:us.xy.avatar.magic.doll", settings.getData().toString());

        activity = start();
        dialog = denyStorage(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel both closes the dialog and finishes the activity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
