/*
 * Connects SettingFragment's layout to its four click handlers. For each menu view, the
 * constructor finds it in source, stores it, and installs a debouncing listener that calls the
 * matching method on target. unbind reverses this by removing each listener and dropping each
 * reference. The binding must be built after the layout is inflated and undone when that view goes
 * away.
 */
package com.obrelio.cleaner.activities.home.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private View rateAppMenu;
    private View contactUsMenu;
    private View privacyPolicyMenu;
    private View deviceInfoMenu;

    /**
     * Utils.findRequiredView throws if an id is absent from source, and the description names the
     * handler method. A missing menu item therefore fails at bind time instead of silently never
     * responding.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.rate_app_menu, "method 'openRateApp'");
        this.rateAppMenu = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a quick double tap calls openRateApp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_us_menu, "method 'openContactUs'");
        this.contactUsMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openContactUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_menu, "method 'openPrivacyPolicy'");
        this.privacyPolicyMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPrivacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.device_info_menu, "method 'openDeviceInfo'");
        this.deviceInfoMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDeviceInfo();
            }
        });
    }

    /**
     * Each field is nulled after its listener is removed, so a second unbind call finds nothing
     * and does nothing.
     */
    public void unbind() {
        if (this.rateAppMenu != null) {
            this.rateAppMenu.setOnClickListener(null);
            this.rateAppMenu = null;
        }

        if (this.contactUsMenu != null) {
            this.contactUsMenu.setOnClickListener(null);
            this.contactUsMenu = null;
        }

        if (this.privacyPolicyMenu != null) {
            this.privacyPolicyMenu.setOnClickListener(null);
            this.privacyPolicyMenu = null;
        }

        if (this.deviceInfoMenu != null) {
            this.deviceInfoMenu.setOnClickListener(null);
            this.deviceInfoMenu = null;
        }

    }
}
