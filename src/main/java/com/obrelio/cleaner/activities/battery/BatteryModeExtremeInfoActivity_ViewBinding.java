/*
 * Fills the seven view fields of a BatteryModeExtremeInfoActivity from its inflated layout. Every
 * lookup is typed, so a missing id or a view of another class makes Utils throw an
 * IllegalStateException that names the field.
 */
package com.obrelio.cleaner.activities.battery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class BatteryModeExtremeInfoActivity_ViewBinding implements Unbinder {
  public BatteryModeExtremeInfoActivity_ViewBinding(BatteryModeExtremeInfoActivity target,
      View source) {
    // ButterKnife.bind in onCreate runs this constructor, so these fields are set before any
    // listener or adapter is attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.extendedtime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'extendedtime'", TextView.class);
    target.extendedtimedetail = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'extendedtimedetail'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.bg_battery_apply, "field 'btnApply'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'bApply'", Button.class);
    // layout_ads is the container the banner callback adds its ad view to.
    target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
