/*
 * Fills the view fields of a BatteryModeExtremeApplyActivity from an inflated layout in one
 * constructor call. Each lookup goes through ButterKnife's Utils helpers. They throw an
 * IllegalStateException naming the field when an id is missing or, for the typed lookups, when the
 * view has another class.
 */
package com.obrelio.cleaner.activities.battery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.obrelio.cleaner.R;

public class BatteryModeExtremeApplyActivity_ViewBinding implements Unbinder {
  public BatteryModeExtremeApplyActivity_ViewBinding(BatteryModeExtremeApplyActivity target,
      View source) {
    // Typed lookups cast to the field's class, and the quoted text only feeds the error message.
    target.arcView = Utils.findRequiredViewAsType(source, R.id.dynamicArcView2, "field 'arcView'", DecoView.class);
    target.ist = Utils.findRequiredViewAsType(source, R.id.ist, "field 'ist'", TextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", TextView.class);
    target.thir = Utils.findRequiredViewAsType(source, R.id.thi, "field 'thir'", TextView.class);
    target.fou = Utils.findRequiredViewAsType(source, R.id.fou, "field 'fou'", TextView.class);
    target.fif = Utils.findRequiredViewAsType(source, R.id.fif, "field 'fif'", TextView.class);
    target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", TextView.class);
    // The five pic fields take plain View lookups, so any view class with these ids fits.
    target.istpic = Utils.findRequiredView(source, R.id.istpic, "field 'istpic'");
    target.secpic = Utils.findRequiredView(source, R.id.secpic, "field 'secpic'");
    target.thirpic = Utils.findRequiredView(source, R.id.thipic, "field 'thirpic'");
    target.foupic = Utils.findRequiredView(source, R.id.foupic, "field 'foupic'");
    target.fifthpic = Utils.findRequiredView(source, R.id.fifthpic, "field 'fifthpic'");
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
