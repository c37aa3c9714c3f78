/*
 * Single shared manager that runs one subscription product through Adapty. bindViews finds the
 * plan views, requests the product list and keeps the first product, and updateUi fills in price,
 * title and trial text. startPurchase launches the purchase for that product, and onPurchaseResult
 * logs analytics; on a completed purchase it saves the ad-free flag through BillingPrefs. State is
 * shared between calls: the static instance and source, the kept product, and the activity last
 * passed to getInstance. The expected order is getInstance, then bindViews, then startPurchase,
 * which does nothing until a product is set.
 */
package com.obrelio.cleaner.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adapty.Adapty;
import com.adapty.api.entity.containers.Product;
import com.adapty.api.responses.ValidateReceiptResponse;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obrelio.cleaner.R;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;

import org.smartsdk.tracking.Analytics;

public class SubsManager {
    private static SubsManager instance;
    /**
     * Static, so it is shared by every caller. getSource returns it, and it is sent as the source
     * attribute of each analytics event.
     */
    private static String source;
    private Activity activity;
    private Product product;
    /**
     * The application context outlives any single activity. Analytics and preference writes go
     * through it, so they do not depend on which activity is current.
     */
    private Context appContext;
    private ConstraintLayout planContainer = null;
    private Button planButton = null;

    private SubsManager(Activity activity) {
        Log.d("SubsManager", "Init from "  + getStackTraceText());

        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    /**
     * The first call creates the instance with the given activity. Every later call keeps the same
     * instance, and its product, but swaps in the new activity. For example, opening the paywall a
     * second time reuses the stored product while purchases and lookups use the newest activity.
     */
    public static SubsManager getInstance(Activity activity) {
        if (SubsManager.instance == null) {
            synchronized (SubsManager.class) {
                if (SubsManager.instance == null) {
                    SubsManager.instance = new SubsManager(activity);
                } else {
                    SubsManager.instance.activity = activity;
                }
            }
        } else {
            SubsManager.instance.activity = activity;
        }

        return SubsManager.instance;
    }

    public static String getSource() {
        return source;
    }

    private String getStackTraceText() {
        return Arrays.toString(Thread.currentThread().getStackTrace());
    }

    private Unit onPurchaseResult(
        final Purchase purchase, ValidateReceiptResponse response, final String error) {


        // Built once and shared by every event below. sku and variation are empty strings when no
        // product is kept, and error is null on success.
        HashMap<String, Object> attributes = new HashMap<String, Object>() {{
            put("source", SubsManager.getSource());
            put("sku", product != null ? product.getVendorProductId() : "");
            put("variation", product != null ? product.getVariationId() : "");
            put("error", error);
        }};

        if (error != null) {
            // Errors are sorted by matching text: the exact user-cancel message, a message
            // containing the old billing API notice, and everything else. The branch returns
            // before purchase is touched.
            if ( error.equals("Purchase: USER_CANCELED" )) {
                Analytics.logEvent(appContext,"SUBS_purchase_cancelled", attributes);

            } else if (error.contains("Google Play In-app Billing API version is less than 3")) {

                Analytics.logEvent(appContext,"billing_3_not_supported", attributes);

            } else {
                Analytics.logEvent(appContext, "SUBS_billing_issue_detected", attributes);
            }

            Log.d("SubsManager", "PurchaseListener onError: " + error);

            return Unit.INSTANCE;
        }

        Log.d("SubsManager", "PurchaseListener onSuccess, state " + purchase.getPurchaseState());

        // Only these three states log an event. Any other value passes through without one.
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.UNSPECIFIED_STATE: {
                Analytics.logEvent(appContext,"SUBS_unknown_state", attributes);
                break;
            }

            case Purchase.PurchaseState.PURCHASED: {
                Analytics.logEvent(appContext,"SUBS_initial_purchase", attributes);

                break;
            }

            case Purchase.PurchaseState.PENDING: {

                Analytics.logEvent(appContext,"SUBS_purchase_pending", attributes);
                break;
            }
        }

        // Pending and unspecified purchases leave the ad-free flag unchanged. Only a completed
        // purchase sets it.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return Unit.INSTANCE;
        }

        BillingPrefs.setAdFree(appContext, true);

        try {
            // Makes the activity rebuild its options menu. Any exception is ignored, and the
            // ad-free flag has already been saved by this point.
            activity.invalidateOptionsMenu();
        } catch (Exception ignored) { }

        return Unit.INSTANCE;
    }

    private void updateUi() {
        // All three must be set before anything is drawn. The log line reports only the product
        // and the button.
        if (product == null || planButton == null || planContainer == null) {
            Log.d( "SubsManager", "updateUi skip: sku " + (product != null ? "true" : "false") + ", texts " + (planButton != null ? "true" : "false"));
            return;
        } else {
            Log.d( "SubsManager", "updateUi started");
        }

        Product.ProductSubscriptionPeriodModel subsModel = product.getSubscriptionPeriod();

        if (subsModel == null || subsModel.getUnit() == null ) {
            Log.d( "SubsManager", "ABORT: subsModel " + ((subsModel == null) ? "false" : "true"));
            return;
        }

        subsModel.getUnit().getPeriod();
        SkuDetails skuDetails = product.getSkuDetails();

        if (skuDetails == null) {
            Log.d( "SubsManager", "ABORT: skuDetails is null");
            return;
        }

        String freeTrialPeriod = skuDetails.getFreeTrialPeriod();

        if (freeTrialPeriod != null && freeTrialPeriod.length() != 0) {

            Log.d("SubsManager", "freeTrialPeriod " + freeTrialPeriod + ", product price " + product.getPrice() + " details price " + skuDetails.getPrice());

            // Trims the first and last characters of the ISO 8601 period. For example, "P7D"
            // becomes substring(1, 2), which is "7", and that number goes into the days_free text.
            freeTrialPeriod = freeTrialPeriod.substring(1, freeTrialPeriod.length() - 1);

            planButton.setText(activity.getString(R.string.subs_start));

            TextView planBonus = planContainer.findViewById(R.id.plan_bonus);
            planBonus.setVisibility(View.VISIBLE);
            planBonus.setText(activity.getString(R.string.days_free, freeTrialPeriod));

        } else {
            Log.d("SubsManager", "no free trial, product price " + product.getPrice() + " details price " + skuDetails.getPrice());

            // INVISIBLE rather than GONE keeps the bonus line's space, so the rest of the plan
            // layout does not shift.
            planButton.setText(activity.getString(R.string.start));
            planContainer.findViewById(R.id.plan_bonus).setVisibility(View.INVISIBLE);
        }

        ((TextView)planContainer.findViewById(R.id.plan_price)).setText(skuDetails.getPrice());
        ((TextView)planContainer.findViewById(R.id.plan_title)).setText(skuDetails.getTitle());
    }

    /**
     * Does nothing while no product is kept. Adapty calls back with the purchase, response and
     * error, and all three are passed on to onPurchaseResult.
     */
    public void startPurchase() {
        if (product != null) {
            Adapty.makePurchase(activity, product, (purchase, response, error) -> SubsManager.this.onPurchaseResult(purchase, response, error));
        }
    }

    public void bindViews(int buttonId, int layoutId) {
        this.planButton = activity.findViewById(buttonId);
        this.planContainer = activity.findViewById(layoutId);

        // The product comes from the store's product list: the first one offered.
        Adapty.getProducts((products, error) -> {
            // The product becomes null on an error or an empty list. When error is set, the
            // products list is not examined.
            product = error == null && !products.isEmpty() ? products.get(0) : null;
            return Unit.INSTANCE;
        });

        // Runs right after the request is made. It fills the views only if product is already set
        // at that moment, and otherwise it logs and returns.
        updateUi();
    }
}
