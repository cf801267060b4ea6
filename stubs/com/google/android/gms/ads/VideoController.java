// Stand-in for the ad service's reward video: it ends on the main thread's next turn after play().
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Ends without any playback, and needs callbacks set beforehand.
     */
    public void play() {
        new Handler(Looper.getMainLooper()).post(() -> callbacks.onVideoEnd());
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
