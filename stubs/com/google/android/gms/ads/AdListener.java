// Stand-in for the ad service's ad events; only the close is reported.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here, unlike the real listener's fuller set of events.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
