/*
 * Mutable pair of an icon and a title. Both are null until set, and each getter returns the value
 * last set.
 */
package com.obrelio.cleaner.model;

import android.graphics.drawable.Drawable;

public class IconTitle {
    Drawable icon;
    String title;

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
