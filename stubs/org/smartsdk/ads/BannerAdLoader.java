// Stand-in for the SmartSDK banner loader (not served): shows no ad; hands back a blank AdView, or null when ad-free.
package org.smartsdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.smartsdk.SmartManager;

public class BannerAdLoader {
    public BannerAdLoader(Activity activity, String logTag, int backgroundColor, AdSize size, String placement,
                          String adId, String analyticsName, BannerAdCallback callback) {
        Log.d(logTag, "banner " + placement + " " + analyticsName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (SmartManager.adFree) {
                callback.onAdLoaded(null);
                return;
            }
            AdView adView = new AdView(activity);
            adView.setAdSize(size);
            adView.setBackgroundColor(backgroundColor);
            callback.onAdLoaded(adView);
        });
    }
}
