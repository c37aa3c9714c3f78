/*
 * Looks up each view the battery activity needs by id and stores it in the matching activity
 * field. It also attaches debounced click listeners that call the activity's three mode handlers.
 * The three clickable views are kept here as well, so unbind can remove their listeners later.
 * unbind clears every field it set and drops the target, and it may run only once.
 */
package com.obrelio.cleaner.activities.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class BatteryEntryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as cleared.
     */
    private BatteryEntryActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's own button fields have been
     * nulled.
     */
    private View normalModeView;
    private View ultraModeView;
    private View extremeModeView;

    public BatteryEntryActivity_ViewBinding(final BatteryEntryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source, and the quoted
        // description names the field in the message. A layout that lacks one of these views
        // therefore fails at bind time.
        target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'",
                LinearLayout.class);
        target.tvBatteryPercentage = Utils.findRequiredViewAsType(source, R.id.tv_battery_percentage,
                "field 'tvBatteryPercentage'", TextView.class);
        target.tvBatteryRemaining = Utils.findRequiredViewAsType(source, R.id.tv_battery_remaining,
                "field 'tvBatteryRemaining'", TextView.class);
        target.tvNormalStatus = Utils.findRequiredViewAsType(source, R.id.tv_normal_status, "field 'tvNormalStatus'",
                TextView.class);
        target.tvUltraStatus = Utils.findRequiredViewAsType(source, R.id.tv_ultra_status, "field 'tvUltraStatus'",
                TextView.class);
        target.tvExtremeStatus = Utils.findRequiredViewAsType(source, R.id.tv_extreme_status, "field 'tvExtremeStatus'",
                TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The button fields are typed as View, so the plain lookup is used. The same view goes to
        // the activity field, to the local kept for unbind, and gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_normal_mode, "field 'btnNormal' and method 'onNormalModeClicked'");
        target.btnNormal = view;
        normalModeView = view;
        // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
        // fast double tap reaches onNormalModeClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNormalModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ultra_mode, "field 'btnUltra' and method 'onSavingModeClicked'");
        target.btnUltra = view;
        ultraModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSavingModeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_extreme_mode, "field 'btnExtreme' and method 'onExtremeModeClicked'");
        target.btnExtreme = view;
        extremeModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExtremeModeClicked();
            }
        });
        target.indicatorNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal_check_indicator, "field 'indicatorNormal'",
                ImageView.class);
        target.bgIndicatorNormal = Utils.findRequiredViewAsType(source, R.id.bg_normal_check_indicator, "field 'bgIndicatorNormal'",
                ImageView.class);
        target.indicatorUltra = Utils.findRequiredViewAsType(source, R.id.iv_ultra_check_indicator, "field 'indicatorUltra'",
                ImageView.class);
        target.bgIndicatorUltra = Utils.findRequiredViewAsType(source, R.id.bg_ultra_check_indicator, "field 'bgIndicatorUltra'",
                ImageView.class);
        target.indicatorExtreme = Utils.findRequiredViewAsType(source, R.id.iv_extreme_check_indicator, "field 'indicatorExtreme'",
                ImageView.class);
        target.bgIndicatorExtreme = Utils.findRequiredViewAsType(source, R.id.bg_extreme_check_indicator, "field 'bgIndicatorExtreme'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field nulled before the views are cleared, so a
        // second call hits the null check and throws.
        BatteryEntryActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_ads = null;
        target.tvBatteryPercentage = null;
        target.tvBatteryRemaining = null;
        target.tvNormalStatus = null;
        target.tvUltraStatus = null;
        target.tvExtremeStatus = null;
        target.toolbar = null;
        target.btnNormal = null;
        target.btnUltra = null;
        target.btnExtreme = null;
        target.indicatorNormal = null;
        target.bgIndicatorNormal = null;
        target.indicatorUltra = null;
        target.bgIndicatorUltra = null;
        target.indicatorExtreme = null;
        target.bgIndicatorExtreme = null;

        // Listeners are removed through the views kept here, because the activity's button fields
        // were cleared just above.
        normalModeView.setOnClickListener(null);
        normalModeView = null;
        ultraModeView.setOnClickListener(null);
        ultraModeView = null;
        extremeModeView.setOnClickListener(null);
        extremeModeView = null;
    }
}
