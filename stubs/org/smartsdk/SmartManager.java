// Stand-in for the SmartSDK ad/analytics SDK's manager (not served): holds the ad-free switch only.
package org.smartsdk;

public final class SmartManager {
    /** When true, banners and interstitials show nothing. */
    public static boolean adFree;

    private SmartManager() {}
}
