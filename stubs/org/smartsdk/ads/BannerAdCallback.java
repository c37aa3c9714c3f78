// Stand-in for the SmartSDK banner callback (not served).
package org.smartsdk.ads;

import com.google.android.gms.ads.AdView;

public interface BannerAdCallback {
    /** Gets the loaded banner, or null when there is none (ad-free). */
    void onAdLoaded(AdView adView);
}
