/*
 * Consent form callback bound to MainActivity. It shows the form as soon as the form loads. When
 * the form closes or fails, it records in AppConfig whether ads must be non-personalized and then
 * hands control back to the activity.
 */
package app.ui.listener;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import us.xy.avatar.magic.doll.ui.activity.MainActivity;

import app.util.AppConfig;

public class ConsentFormCallback extends ConsentFormListener {

    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        activity.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Only a PERSONALIZED result allows personalized ads; any other status, UNKNOWN included,
        // sets nonPersonalizedAds to true.
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            AppConfig.nonPersonalizedAds = false;
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            AppConfig.nonPersonalizedAds = true;
        } else if (consentStatus == ConsentStatus.UNKNOWN) {
            AppConfig.nonPersonalizedAds = true;
        } else {
            AppConfig.nonPersonalizedAds = true;
        }
        // The flag is set before onConsentResolved runs, so the activity reads the final value.
        MainActivity.onConsentResolved(activity);

        b.e.b.a.b.k.f.b(AppConfig.nonPersonalizedAds);

    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // An error falls back to non-personalized ads, the same as an unknown status.
        AppConfig.nonPersonalizedAds = true;
        MainActivity.onConsentResolved(activity);

        b.e.b.a.b.k.f.b(AppConfig.nonPersonalizedAds);
    }
}
