/*
 * Generated ButterKnife binder that looks up each required view in the layout and stores it in
 * CooldownActivity's package-private fields. Both cpu_button and cooldown_button get debouncing
 * click listeners that call onCooldownClicked. Only those two clickable views are kept, so unbind
 * can remove their listeners.
 */
package com.obrelio.cleaner.activities.cooldown;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class CooldownActivity_ViewBinding implements Unbinder {

    private View cpuButtonView;
    private View cooldownButtonView;

    public CooldownActivity_ViewBinding(final CooldownActivity activity, View view) {
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so a layout change fails here at bind time.
        activity.parentLayout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'parentLayout'", ConstraintLayout.class);


        activity.cpuTracks = Utils.findRequiredViewAsType(view, R.id.background, "field 'cpuTracks'", AppCompatImageView.class);
        // The description text names both the field and the click method, so an error message
        // points to either one.
        View cpuButton = Utils.findRequiredView(view, R.id.cpu_button, "field 'cpuButton' and method 'onCooldownClicked'");
        activity.cpuButton = Utils.castView(cpuButton, R.id.cpu_button, "field 'cpuButton'", AppCompatImageView.class);
        // Kept only so that unbind can remove the listener later.
        cpuButtonView = cpuButton;
        // DebouncingOnClickListener drops further clicks until the current frame has been
        // processed, so a double tap starts one cooldown, not two.
        cpuButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCooldownClicked();
            }
        });

        activity.batterytemp = Utils.findRequiredViewAsType(view, R.id.batterytemp, "field 'batterytemp'", TextView.class);
        View cooldownButton = Utils.findRequiredView(view, R.id.cooldown_button, "field 'cooldownButton' and method 'onCooldownClicked'");
        activity.cooldownButton = Utils.castView(cooldownButton, R.id.cooldown_button, "field 'cooldownButton'", Button.class);
        cooldownButtonView = cooldownButton;
        cooldownButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCooldownClicked();
            }
        });

        activity.cooldownStatus = Utils.findRequiredViewAsType(view, R.id.cooldown_status, "field 'cooldownStatus'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.layoutAds = Utils.findRequiredViewAsType(view, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
        activity.btnPro = Utils.findRequiredViewAsType(view, R.id.btn_pro, "field 'btnPro'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only the click listeners are released; the activity's view fields keep their references.
        cpuButtonView.setOnClickListener(null);
        cpuButtonView = null;
        cooldownButtonView.setOnClickListener(null);
        cooldownButtonView = null;
    }

}
