// Stand-in for the Play billing client's product details (not served): title, price and free trial period.
package com.android.billingclient.api;

public class SkuDetails {
    private final String title;
    private final String price;
    private final String freeTrialPeriod;

    /** freeTrialPeriod is ISO-8601 such as "P3D", or "" without a trial. */
    public SkuDetails(String title, String price, String freeTrialPeriod) {
        // The billing library's SkuDetails is parsed from a JSON string instead.
        this.title = title;
        this.price = price;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getTitle() { return title; }

    public String getPrice() { return price; }

    public String getFreeTrialPeriod() { return freeTrialPeriod; }
}
