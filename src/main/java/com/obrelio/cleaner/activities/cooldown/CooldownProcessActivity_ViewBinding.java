/*
 * Generated ButterKnife binder that fills CooldownProcessActivity's adsLayout and recyclerView
 * from the layout; it attaches no listeners, so unbind has nothing to release.
 */
package com.obrelio.cleaner.activities.cooldown;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class CooldownProcessActivity_ViewBinding implements Unbinder {

    public CooldownProcessActivity_ViewBinding(CooldownProcessActivity activity, View view) {
        // Throws if either required view is missing or has a different type.
        activity.adsLayout = Utils.findRequiredViewAsType(view, R.id.layout_ads, "field 'adsLayout'", LinearLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
