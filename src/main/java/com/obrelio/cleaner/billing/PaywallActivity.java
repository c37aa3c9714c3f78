/*
 * Full-screen paywall activity. onCreate inflates the layout, hides the action bar, gets the
 * shared SubsManager and hands it the ids of the start button and plan layout so it can fill in
 * price and trial text. Continue logs an analytics event and starts the purchase. The cross button
 * and the back key both log a close event, with "cross" or "back" as the button value, and then
 * finish.
 */
package com.obrelio.cleaner.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.obrelio.cleaner.R;

import org.smartsdk.tracking.Analytics;

public class PaywallActivity extends AppCompatActivity {

    private TextView startButton;
    private AppCompatImageView cancelButton;
    Context context;
    SubsManager subsManager;

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if( actionBar != null) {
            actionBar.hide();
        }
    }

    private void  onContinueClicked(View view) {
        // The event is logged with the current source before the purchase flow begins.
        Analytics.logEvent(context,"SUBS_paywall_continue","source", SubsManager.getSource());
        subsManager.startPurchase();

    }

    private void onCloseClicked(View view) {
        cancelButton.setVisibility(View.GONE);
        Analytics.logEvent(context,"SUBS_paywall_close","source",SubsManager.getSource(), "button", "cross");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Once finishing, further back presses return early, so the close event is logged only
        // once.
        if (isFinishing()) {
            return;
        }

        cancelButton.setVisibility(View.GONE);

            Analytics.logEvent(context,"SUBS_paywall_close","source",SubsManager.getSource(), "button", "back");
            finish();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        context = this;

        System.currentTimeMillis();

        setContentView(R.layout.activity_paywall);

        startButton = findViewById(R.id.button_start);

        cancelButton = findViewById(R.id.btn_cancel);

        // Both click handlers use subsManager, so it must be set before they can run. getInstance
        // also points the shared manager at this activity for view and string lookups.
        subsManager = SubsManager.getInstance(this);
        // SubsManager looks these ids up in this activity's layout, so setContentView must come
        // before this call.
        subsManager.bindViews(R.id.button_start, R.id.plan_layout);

        setupActionBar();

        startButton.setOnClickListener( this::onContinueClicked );
        cancelButton.setOnClickListener( this::onCloseClicked );
    }

}
