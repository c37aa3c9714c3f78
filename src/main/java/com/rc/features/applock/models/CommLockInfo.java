/*
 * Holds one app's row for the lock list: package name and favourite flag are fixed at construction
 * and the lock flag can change later, while the system-app flag, title and ApplicationInfo are
 * filled in afterwards through setters.
 */
package com.rc.features.applock.models;

import android.content.pm.ApplicationInfo;

/** One launcher app in the lock table: whether it is locked, plus what the app list shows of it. */
public class CommLockInfo {
    private String packageName;
    private boolean isLocked;
    private boolean isFaviterApp;
    private boolean isSysApp;
    private String topTitle;
    /**
     * Stays null until setAppInfo is called; MainActivity reads the icon and label from it, so a
     * row must have it before it is sorted or shown.
     */
    private ApplicationInfo appInfo;

    public CommLockInfo(String packageName, boolean isLocked, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isFaviterApp() {
        return isFaviterApp;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
