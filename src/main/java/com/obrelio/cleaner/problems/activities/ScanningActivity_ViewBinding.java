/*
 * Binds the six views ScanningActivity uses from its inflated layout. It implements Unbinder
 * directly and binds the toolbar itself, because ScanningActivity does not extend
 * BaseToolbarActivity.
 */
package com.obrelio.cleaner.problems.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelio.cleaner.R;

public class ScanningActivity_ViewBinding implements Unbinder {

    public ScanningActivity_ViewBinding(ScanningActivity target, View source) {
        target.tvTitleThreat = Utils.findRequiredViewAsType(source, R.id.tv_title_threat, "field 'tvTitleThreat'", TextView.class);
        target.tvThreat = Utils.findRequiredViewAsType(source, R.id.tv_threat, "field 'tvThreat'", TextView.class);
        target.animFileScan = Utils.findRequiredViewAsType(source, R.id.anim_file_scan, "field 'animFileScan'", LottieAnimationView.class);
        target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The layout id is spelled tv_precentage while the field is tvPercentage; renaming the id
        // means changing this lookup too.
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_precentage, "field 'tvPercentage'", TextView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to detach.
    }
}
