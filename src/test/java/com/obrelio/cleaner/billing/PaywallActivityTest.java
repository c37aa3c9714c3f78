/*
 * Tests the paywall against Adapty's static entry points. offer() supplies one yearly product
 * whose SkuDetails carry a title, a price and a trial period. setPurchaseAnswer picks the purchase
 * or error message that a click on start receives. Analytics events are counted from log lines
 * under the Analytics tag. SubsManager's instance, the products, the answer and
 * SmartManager.adFree are all static, so the teardown clears each one after every test.
 */
package com.obrelio.cleaner.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.adapty.Adapty;
import com.adapty.api.entity.containers.Product;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obrelio.cleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.smartsdk.SmartManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaywallActivityTest {

    @After
    public void unpaid() throws Exception {
        // The manager is a process singleton: each test has its own application.
        java.lang.reflect.Field instance = SubsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With products and answer null, a start click gets no purchase, which logs a billing
        // issue.
        Adapty.setProducts(null);
        Adapty.setPurchaseAnswer(null, null);
        SmartManager.adFree = false;
    }

    /**
     * The trial is an ISO 8601 period: "P3D" shows as "3 days free". An empty trial hides the
     * bonus and switches the button to the plain start text.
     */
    private static void offer(String trial) {
        Adapty.setProducts(Collections.singletonList(new Product("pro_year", "v1",
                new Product.ProductSubscriptionPeriodModel(Product.PeriodUnit.Y),
                new SkuDetails("Pro yearly", "$9.99", trial))));
    }

    private static long events(String name) {
        // Counts messages that start with the name, so a name that prefixes a longer event name
        // counts both.
        return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith(name)).count();
    }

    private static String text(PaywallActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void planBoxShowsTheProductWithOrWithoutTrial() {
        offer("P3D");
        PaywallActivity a = Robolectric.setupActivity(PaywallActivity.class);
        assertFalse(a.getSupportActionBar().isShowing());
        assertEquals("Pro yearly", text(a, R.id.plan_title));
        assertEquals("$9.99", text(a, R.id.plan_price));
        assertEquals(a.getString(R.string.subs_start), text(a, R.id.button_start));
        assertEquals("3 days free", text(a, R.id.plan_bonus));
        assertEquals(View.VISIBLE, a.findViewById(R.id.plan_bonus).getVisibility());

        offer("");
        a = Robolectric.setupActivity(PaywallActivity.class);
        assertEquals(a.getString(R.string.start), text(a, R.id.button_start));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.plan_bonus).getVisibility());

        // With no products the screen still opens and leaves the title empty.
        Adapty.setProducts(null);
        a = Robolectric.setupActivity(PaywallActivity.class);
        assertEquals("", text(a, R.id.plan_title));
    }

    @Test
    public void continueAnswersUnpaidByDefaultAndLogsEachError() {
        offer("");
        PaywallActivity a = Robolectric.setupActivity(PaywallActivity.class);
        a.findViewById(R.id.button_start).performClick();
        // Each click logs exactly one event matching its answer: no answer gives a billing issue,
        // the cancel message a cancellation, and the old-API message the unsupported event.
        assertEquals(1, events("SUBS_billing_issue_detected"));
        Adapty.setPurchaseAnswer(null, "Purchase: USER_CANCELED");
        a.findViewById(R.id.button_start).performClick();
        assertEquals(1, events("SUBS_purchase_cancelled"));
        Adapty.setPurchaseAnswer(null, "Google Play In-app Billing API version is less than 3");
        a.findViewById(R.id.button_start).performClick();
        assertEquals(1, events("billing_3_not_supported"));
        // A pending purchase sets ad-free neither in BillingPrefs nor on SmartManager.
        Adapty.setPurchaseAnswer(new Purchase(Purchase.PurchaseState.PENDING), null);
        a.findViewById(R.id.button_start).performClick();
        assertFalse(BillingPrefs.isAdFree(a));
        assertFalse(SmartManager.adFree);
    }

    @Test
    public void purchasedAnswerSetsAdFree() {
        offer("");
        // The answer is set before the screen opens. A purchased state logs the initial purchase
        // and sets ad-free in both places.
        Adapty.setPurchaseAnswer(new Purchase(Purchase.PurchaseState.PURCHASED), null);
        PaywallActivity a = Robolectric.setupActivity(PaywallActivity.class);
        a.findViewById(R.id.button_start).performClick();
        assertEquals(1, events("SUBS_initial_purchase"));
        assertTrue(BillingPrefs.isAdFree(a));
        assertTrue(SmartManager.adFree);
    }

    @Test
    public void crossAndBackLogTheCloseOnceAndFinish() {
        PaywallActivity a = Robolectric.setupActivity(PaywallActivity.class);
        // Cross and then back on the same screen log the close only once, with button=cross.
        // Source is null because nothing set one.
        a.findViewById(R.id.btn_cancel).performClick();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, events("SUBS_paywall_close source=null button=cross"));

        a = Robolectric.setupActivity(PaywallActivity.class);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, events("SUBS_paywall_close source=null button=back"));
        assertNull(SubsManager.getSource());
    }
}
