/*
 * Fills the view fields of a BatteryModeNormalApplyActivity from its layout. The container, arc
 * and text views use typed lookups, and the four step indicators use plain ones. A missing id, or
 * a typed view of another class, makes Utils throw an IllegalStateException that names the field.
 */
package com.obrelio.cleaner.activities.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.obrelio.cleaner.R;

public class BatteryModeNormalApplyActivity_ViewBinding implements Unbinder {
  public BatteryModeNormalApplyActivity_ViewBinding(BatteryModeNormalApplyActivity target,
      View source) {
    // These fields must be set before the banner callback or setupArcView uses them.
    target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.dynamicArcView2, "field 'arcView'", DecoView.class);
    target.ist = Utils.findRequiredViewAsType(source, R.id.ist, "field 'ist'", TextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", TextView.class);
    target.thir = Utils.findRequiredViewAsType(source, R.id.thi, "field 'thir'", TextView.class);
    target.fou = Utils.findRequiredViewAsType(source, R.id.fou, "field 'fou'", TextView.class);
    target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", TextView.class);
    // Unlike the extreme screen's binding, there is no fifth step pair here, so only four
    // indicators are looked up.
    target.istpic = Utils.findRequiredView(source, R.id.istpic, "field 'istpic'");
    target.secpic = Utils.findRequiredView(source, R.id.secpic, "field 'secpic'");
    target.thirpic = Utils.findRequiredView(source, R.id.thipic, "field 'thirpic'");
    target.foupic = Utils.findRequiredView(source, R.id.foupic, "field 'foupic'");
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
