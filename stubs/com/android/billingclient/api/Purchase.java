// Stand-in for the Play billing client's purchase (not served): only its state.
package com.android.billingclient.api;

public class Purchase {
    private final int purchaseState;

    /**
     * This Purchase is built from its state alone; the billing library's Purchase is built from
     * the purchase JSON and its signature.
     */
    public Purchase(int purchaseState) { this.purchaseState = purchaseState; }

    public int getPurchaseState() { return purchaseState; }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
