/*
 * Base fragment that builds its view from a subclass-supplied view binding inflater and passes the
 * binding to onBindingReady once the view exists. The binding is held only between onCreateView
 * and onDestroyView, and getBinding throws outside that window. Each instance also takes the
 * shared notification preferences from the notification component when constructed, so subclasses
 * can read or change interception settings. That component must therefore be available before any
 * subclass is instantiated, including when the framework recreates fragments.
 */
package com.rc.features.notificationmanager.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;

import app.notification.NotificationManagerHolder;
import com.rc.features.notificationmanager.base.database.NotificationPreferences;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A parent class to be extended so the implementation of {@link ViewBinding}
 * is easier. The {@code T} must extend {@link ViewBinding}
 */
abstract public class BaseFragment<T extends ViewBinding> extends Fragment {

    private T binding;
    private HashMap viewCache;
    /**
     * Evaluated during construction, so a missing component fails fragment creation itself rather
     * than a later call.
     */
    private NotificationPreferences preferences = NotificationManagerHolder.getNotificationComponent().getPreferences();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Function3 bindingInflater = this.createBindingInflater();
        // The false argument leaves attaching the root to the container to the fragment framework.
        Object inflated = bindingInflater.invoke(inflater, container, false);
        this.binding = (T)(ViewBinding)inflated;
        // Guards against an inflater function that returns null.
        if (this.binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not retain views after they are destroyed, for example
        // while on the back stack.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Safe to call here because onCreateView has already stored a non-null binding.
        this.onBindingReady(this.getBinding());
    }

    abstract protected void onBindingReady(T binding);


    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final T getBinding() {
        T current = binding;
        // Throws NullPointerException when used before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(current);
        return current;
    }

    public abstract Function3<LayoutInflater, ViewGroup, Boolean, T> createBindingInflater();

    public final NotificationPreferences getPreferences() {
        return preferences;
    }
}
