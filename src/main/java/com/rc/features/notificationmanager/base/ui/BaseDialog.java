/*
 * Base dialog that inflates a view binding through a subclass-supplied inflater function, exposes
 * it while the view exists and drops it when the view is destroyed. Subclasses provide
 * createBindingInflater and receive the ready binding in onBindingReady after the view is created.
 * getBinding is valid only between onCreateView and onDestroyView.
 */
package com.rc.features.notificationmanager.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

abstract public class BaseDialog<T extends ViewBinding> extends DialogFragment {

    private T binding;
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The binding was set in onCreateView, which runs before this, so getBinding does not
        // throw here.
        this.onBindingReady(this.getBinding());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment instance is retained across configuration changes, while its view and
        // binding are still recreated.
        setRetainInstance(true);
        Function3 bindingInflater = this.createBindingInflater();
        // The false argument keeps the inflated root unattached, since the dialog attaches the
        // returned view itself.
        Object inflated = bindingInflater.invoke(inflater, container, false);
        this.binding = (T)(ViewBinding)inflated;
        if (this.binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive; later getBinding calls throw
        // until the view is created again.
        binding = null;
        clearViewCache();
    }

    public final T getBinding() {
        T current = binding;
        // Throws NullPointerException when called outside the view's lifetime.
        Intrinsics.checkNotNull(current);
        return current;
    }

    public abstract Function3<LayoutInflater, ViewGroup, Boolean, T> createBindingInflater();

    protected abstract void onBindingReady(T binding);

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
