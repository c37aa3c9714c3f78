/*
 * Wraps a layout whose root is itself a TemplateView, with no child lookups: bind casts the root
 * and stores it as both rootView and templateView, and inflate creates the layout and attaches it
 * only when asked.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rc.features.common.nativetemplate.TemplateView;

import app.res.ScreenLayouts;

public final class NativeTemplateBinding implements ViewBinding {

    @NonNull
    private final TemplateView rootView;

    @NonNull
    public final TemplateView templateView;

    private NativeTemplateBinding(@NonNull TemplateView rootView, @NonNull TemplateView templateView) {
        this.rootView = rootView;
        this.templateView = templateView;
    }

    @NonNull
    public static NativeTemplateBinding bind(@NonNull View rootView) {
        // Checked explicitly because the @NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        TemplateView templateView = (TemplateView) rootView;
        return new NativeTemplateBinding(templateView, templateView);
    }

    @NonNull
    public static NativeTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(ScreenLayouts.nativeTemplate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TemplateView getRoot() {
        return this.rootView;
    }
}
