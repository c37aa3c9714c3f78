// Stand-in for the SmartSDK interstitial listener (not served).
package org.smartsdk.ads;

public interface AdListener {
    void onAdEvent(AdEvent event);
}
