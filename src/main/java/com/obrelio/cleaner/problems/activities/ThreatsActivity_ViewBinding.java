/*
 * Binds the four views of ThreatsActivity after the superclass constructor binds the inherited
 * toolbar; each lookup fails if its id is absent from activity_threats.
 */
package com.obrelio.cleaner.problems.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class ThreatsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  public ThreatsActivity_ViewBinding(ThreatsActivity target, View source) {
    super(target, source);

    target.framelayout_skip_all = Utils.findRequiredViewAsType(source,R.id.framelayout_skip_all, "field 'framelayout_skip_all'",Button.class);
    // Bound as a plain View, because the activity only shows or hides it.
    target.result_layout = Utils.findRequiredView( source,R.id.result_layout, "field 'result_layout'");
    target.rv_scan_result = Utils.findRequiredViewAsType(source, R.id.rv_scan_result, "field 'rv_scan_result'", RecyclerView.class);
    target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", LinearLayout.class);
  }


}
