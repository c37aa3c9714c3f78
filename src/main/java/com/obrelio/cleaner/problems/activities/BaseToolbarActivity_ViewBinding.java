/*
 * Fills the toolbar field of a BaseToolbarActivity from the inflated view tree; subclass bindings
 * call this constructor first so the shared field is set before their own lookups.
 */
package com.obrelio.cleaner.problems.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelio.cleaner.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to detach.
    }
}
