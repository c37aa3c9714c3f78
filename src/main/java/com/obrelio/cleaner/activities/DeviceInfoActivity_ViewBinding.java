/*
 * Fills every view field of DeviceInfoActivity from the inflated layout; ButterKnife.bind finds
 * this class by the activity's class name and calls the constructor with the activity and its
 * content view. Each lookup requires the id to exist and the view to be of the given type, and
 * otherwise throws an exception whose message carries the quoted field description.
 */
package com.obrelio.cleaner.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.obrelio.cleaner.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
        // The fields are written directly from outside the activity, so they must stay non-private
        // there.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
        target.archViewRam = Utils.findRequiredViewAsType(source, R.id.arch_ram, "field 'archViewRam'", DecoView.class);
        target.tvRam = Utils.findRequiredViewAsType(source, R.id.tv_ram, "field 'tvRam'", TextView.class);
        target.archViewStorage = Utils.findRequiredViewAsType(source, R.id.arch_storage, "field 'archViewStorage'", DecoView.class);
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'tvAndroidVersion'", TextView.class);
        target.tvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tvResolution'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
