// Stand-in for the SmartSDK interstitial manager (not served): shows no ad; each show reports a close to its listener on the main thread.
package org.smartsdk.ads.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.smartsdk.ads.AdEvent;
import org.smartsdk.ads.AdListener;

public class InterstitialAdManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean initialized;

    public InterstitialAdManager(Context context, boolean preload, AdListener listener) {
        this.listener = listener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
    }

    public void prepare() {
        initialized = true;
    }

    public void show(String placement, String adId, String analyticsName) {
        Log.d("InterstitialAdManager", "show " + placement + " " + analyticsName);
        handler.post(() -> {
            if (listener != null) listener.onAdEvent(AdEvent.CLOSED);
        });
    }

    public void show(String placement, String adId, String analyticsName, int timeoutMillis) {
        show(placement, adId, analyticsName);
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
