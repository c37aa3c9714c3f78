/*
 * Stores one favourite package name as a LitePal row; saving and queries come from DataSupport.
 */
package com.rc.features.applock.models;

import org.litepal.crud.DataSupport;

/** A favourite app, one row of LitePal's FaviterInfo table. */
public class FaviterInfo extends DataSupport {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
