/*
 * Implements the view binding for ResolveProblemDetailsFragment. When ButterKnife.bind runs in
 * onCreateView, this constructor finds each id in the inflated root, checks it against the field's
 * type and stores it directly in the fragment's package-private field. The field name passed with
 * each id appears in the exception when the lookup fails. The layout must therefore contain all
 * nine ids with matching view types, or binding fails before the fragment can use any of its
 * views.
 */
package com.obrelio.cleaner.problems.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

/**
 * ButterKnife.bind returns this object as an Unbinder, but the fragment discards that return
 * value.
 */
public class ResolveProblemDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Binds the nine views of fragment_problem_details; a missing id or a wrong type fails binding
     * with the field name in the message.
     */
    public ResolveProblemDetailsFragment_ViewBinding(ResolveProblemDetailsFragment target, View source) {
        target.ll_layout_for_app = Utils.findRequiredViewAsType(source, R.id.ll_layout_for_app, "field 'll_layout_for_app'", LinearLayout.class);
        target.rv_warning_problem = Utils.findRequiredViewAsType(source, R.id.rv_warning_problem, "field 'rv_warning_problem'", RecyclerView.class);
        target.bt_uninstall_app = Utils.findRequiredViewAsType(source, R.id.bt_uninstall_app, "field 'bt_uninstall_app'", Button.class);
        target.bt_trust_app = Utils.findRequiredViewAsType(source, R.id.bt_trust_app, "field 'bt_trust_app'", Button.class);
        target.ll_layout_for_system = Utils.findRequiredViewAsType(source, R.id.ll_layout_for_system, "field 'll_layout_for_system'", LinearLayout.class);
        target.bt_open_setting = Utils.findRequiredViewAsType(source, R.id.bt_open_setting, "field 'bt_open_setting'", Button.class);
        target.bt_ignore_setting = Utils.findRequiredViewAsType(source, R.id.bt_ignore_setting, "field 'bt_ignore_setting'", Button.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to detach.
    }
}
