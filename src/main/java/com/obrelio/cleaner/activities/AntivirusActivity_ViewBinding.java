/*
 * Connects AntivirusActivity's @BindView fields to views looked up by ID under the given root,
 * throwing if a view is missing or has the wrong type. It also sends taps on the round scan button
 * to onScanClicked. unbind only detaches that click listener and drops this object's reference to
 * the button; the activity's fields keep their views.
 */
package com.obrelio.cleaner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class AntivirusActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the listener it attaches.
     */
    private View scanButton;

    public AntivirusActivity_ViewBinding(final AntivirusActivity antivirusActivity, View view) {
        antivirusActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        antivirusActivity.layout_ads = Utils.findRequiredViewAsType(view, R.id.layout_ads, "field 'layout_ads'", FrameLayout.class);
        antivirusActivity.tvMonitoringStatus = Utils.findRequiredViewAsType(view, R.id.tv_monitoring_status, "field 'tvMonitoringStatus'", TextView.class);
        antivirusActivity.btnMonitoringEnable = Utils.findRequiredViewAsType(view, R.id.btn_enable, "field 'btnMonitoringEnable'", Button.class);
        antivirusActivity.btnMonitoringDisable = Utils.findRequiredViewAsType(view, R.id.btn_disable, "field 'btnMonitoringDisable'", Button.class);
        antivirusActivity.tvLastScan = Utils.findRequiredViewAsType(view, R.id.tv_last_scan, "field 'tvLastScan'", TextView.class);
        // The description string is used in the error message when the view is absent from the
        // layout.
        View scanView = Utils.findRequiredView(view, R.id.btn_circle_antivirus, "method 'onScanClicked'");
        this.scanButton = scanView;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so one tap opens one ScanningActivity.
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                antivirusActivity.onScanClicked();
            }
        });
    }

    @Override
    public void unbind() {
        this.scanButton.setOnClickListener(null);
        this.scanButton = null;
    }
}
