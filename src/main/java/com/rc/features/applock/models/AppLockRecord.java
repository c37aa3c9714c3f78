/*
 * Holds one app's package name and lock time and passes them through a Parcel, so a record can
 * travel in an Intent or Bundle; the Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.rc.features.applock.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLockRecord implements Parcelable {
    private String packageName;
    private long lockTime;

    public AppLockRecord() {

    }

    /**
     * Reads packageName and then lockTime. This order must match writeToParcel, or the values are
     * read back wrongly.
     */
    protected AppLockRecord(Parcel in) {
        packageName = in.readString();
        lockTime = in.readLong();
    }

    public static final Creator<AppLockRecord> CREATOR = new Creator<AppLockRecord>() {
        @Override
        public AppLockRecord createFromParcel(Parcel in) {
            return new AppLockRecord(in);
        }

        @Override
        public AppLockRecord[] newArray(int size) {
            return new AppLockRecord[size];
        }
    };

    public long getLockTime() {
        return lockTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(lockTime);
    }
}
