// Stand-in for the ad service's interstitial: it loads at once and closes right after it shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reports onAdClosed at once, while the real ad waits for the user to dismiss it.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
