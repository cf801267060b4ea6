/*
 * The base of every screen: it loads an interstitial ad in onCreate, shows it on request with
 * listeners for the outcome, and passes permission answers on to PermissionHelper. A subclass must
 * call super.onCreate before showAd, because the ad object is created there.
 */
package us.xy.avatar.magic.doll.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.listener.AdClosedListener;
import app.listener.AdResultListener;
import app.permission.PermissionHelper;

public class BaseActivity extends AppCompatActivity {
    public String adTag;
    private InterstitialAd interstitialAd;

    public static void openActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial when one is loaded; closedListener runs after it closes, or at once
     * when none could be shown.
     */
    public void showAd(Activity activity, AdResultListener resultListener, int type, double minDelay, double maxDelay,
                       final AdClosedListener closedListener) {
        // With no ad ready, failure is reported and closedListener still runs, so the caller's
        // next step always happens.
        if (!interstitialAd.isLoaded()) {
            if (resultListener != null) resultListener.onFailure();
            closedListener.onAdClosed();
            return;
        }
        // The listener is set before show so the close event is never missed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad before handing control back, so a later showAd may
                // find one ready.
                interstitialAd.loadAd();
                closedListener.onAdClosed();
            }
        });
        // resultListener may be null; closedListener may not.
        if (resultListener != null) resultListener.onSuccess();
        interstitialAd.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, callbacks stored by PermissionHelper.request would never fire.
        PermissionHelper.onResult(requestCode, grantResults);
    }
}
