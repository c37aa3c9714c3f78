/*
 * Connects AppManagerActivity's @BindView fields to views looked up by ID under the given root.
 * Utils throws if any view is missing or has the wrong type. btnUnInstall is bound as a plain
 * View, so any view type works for the uninstall area. No click listeners are attached here; the
 * activity sets all of them in onCreate. This leaves unbind nothing to release, and the activity's
 * fields keep their views.
 */
package com.obrelio.cleaner.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class AppManagerActivity_ViewBinding implements Unbinder {
    public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
        // The assignment order does not matter; each field is looked up on its own, and the first
        // missing or mistyped view stops binding with an exception.
        target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        target.tvUnInstall = Utils.findRequiredViewAsType(source, R.id.tv_uninstall, "field 'tvUnInstall'", TextView.class);
        target.tvUnInstallCount = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_count, "field 'tvUnInstallCount'", TextView.class);
        target.btnUnInstall = Utils.findRequiredView(source, R.id.bg_uninstall, "field 'btnUnInstall'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
