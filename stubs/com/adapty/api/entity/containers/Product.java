// Stand-in for Adapty's product (not served): the store product with its billing details.
package com.adapty.api.entity.containers;

import com.android.billingclient.api.SkuDetails;

public class Product {
    private final String vendorProductId;
    private final String variationId;
    private final ProductSubscriptionPeriodModel subscriptionPeriod;
    private final SkuDetails skuDetails;

    public Product(String vendorProductId, String variationId,
                   ProductSubscriptionPeriodModel subscriptionPeriod, SkuDetails skuDetails) {
        this.vendorProductId = vendorProductId;
        this.variationId = variationId;
        this.subscriptionPeriod = subscriptionPeriod;
        this.skuDetails = skuDetails;
    }

    public String getVendorProductId() { return vendorProductId; }

    public String getVariationId() { return variationId; }

    public ProductSubscriptionPeriodModel getSubscriptionPeriod() { return subscriptionPeriod; }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public String getPrice() { return skuDetails != null ? skuDetails.getPrice() : null; }

    public enum PeriodUnit {
        D, W, M, Y;

        public String getPeriod() { return name(); }
    }

    public static class ProductSubscriptionPeriodModel {
        private final PeriodUnit unit;

        public ProductSubscriptionPeriodModel(PeriodUnit unit) { this.unit = unit; }

        public PeriodUnit getUnit() { return unit; }
    }
}
