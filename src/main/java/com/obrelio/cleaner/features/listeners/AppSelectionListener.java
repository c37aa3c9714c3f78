/*
 * Change events from the app list's checkboxes, one call per row, identified by package name.
 */
package com.obrelio.cleaner.features.listeners;

/**
 * Told when a row of the app list is checked or unchecked.
 */
public interface AppSelectionListener {
    void onAppSelected(String packageName);

    void onAppDeselected(String packageName);
}
