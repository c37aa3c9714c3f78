/*
 * Holds one installed app's display data (name, version, package name, icon, size, update time)
 * plus a selection flag that list code reads and toggles. The full constructor sets every field,
 * and after that only the selection flag changes. The no-argument constructor leaves the strings
 * empty, the object fields null and the flag false.
 */
package com.obrelio.cleaner.appscan;

import android.graphics.drawable.Drawable;

public class AppItem {
    String name = "";
    String version = "";
    String packageName = "";
    Drawable icon;
    Long size;
    Long updateTime;
    private boolean selected;

    public AppItem() {
    }

    public AppItem(String name, String version, String packageName, int versionCode, Drawable icon, Long size, Long updateTime, Boolean selected) {
        this.name = name;
        this.version = version;
        this.packageName = packageName;
        this.icon = icon;
        this.size = size;
        this.updateTime = updateTime;
        this.selected = selected;
    }

    public String getName() {
        return this.name;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getVersion() {
        return this.version;
    }

    public Long getSize() {
        return this.size;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Returns the primitive flag boxed, so an item whose flag was never set reports false.
     */
    public Boolean getSelected() {
        return this.selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
