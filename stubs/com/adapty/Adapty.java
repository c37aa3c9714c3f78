// Stand-in for the Adapty subscriptions SDK (not served): holds no products and no purchases of its own,
// only what a test gives it; a purchase answers unpaid (an error) unless a test set another answer.
package com.adapty;

import android.app.Activity;

import com.adapty.api.entity.containers.Product;
import com.adapty.api.responses.ValidateReceiptResponse;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class Adapty {
    /** The answer given when no purchase was set: no billing service is reached. */
    private static final String BILLING_UNAVAILABLE = "Purchase: BILLING_UNAVAILABLE";

    private static final List<Product> products = new ArrayList<>();
    private static Purchase purchase;
    private static String error = BILLING_UNAVAILABLE;

    private Adapty() {}

    /** Test call: the products that the store offers (none by default). */
    public static void setProducts(List<Product> offered) {
        products.clear();
        if (offered != null) products.addAll(offered);
    }

    /** Test call: the next purchases answer with this purchase, or with this error (both null: the unpaid default). */
    public static void setPurchaseAnswer(Purchase answer, String answerError) {
        purchase = answer;
        error = answer == null && answerError == null ? BILLING_UNAVAILABLE : answerError;
    }

    public static void getProducts(Function2<List<Product>, String, Unit> callback) {
        callback.invoke(new ArrayList<>(products), null);
    }

    public static void makePurchase(Activity activity, Product product,
                                    Function3<Purchase, ValidateReceiptResponse, String, Unit> callback) {
        // The activity and product are not used, so every purchase gets the same answer; Adapty's
        // makePurchase starts the store's billing flow for the product it is given.
        if (purchase != null) {
            callback.invoke(purchase, new ValidateReceiptResponse(), null);
        } else {
            callback.invoke(null, null, error);
        }
    }
}
