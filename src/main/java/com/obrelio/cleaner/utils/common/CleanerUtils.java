/*
 * Reads memory and internal-storage figures from the system, formats byte counts, and wraps
 * PackageManager look-ups for icons, labels and installed apps. Look-up failures come back as
 * null, the package name, false or an empty string rather than as exceptions, except in
 * getPackageInfo. It also builds the app's dialogs and notifications: per-package scan results on
 * a high-importance channel and the ongoing monitoring notification on a low-importance one, each
 * method creating its channel before it posts. All members are static and nothing is kept between
 * calls.
 */
package com.obrelio.cleaner.utils.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obrelio.cleaner.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Device figures (memory, internal storage) and helpers shared by the screens. */
public final class CleanerUtils {
    private CleanerUtils() {}

    /**
     * Each call makes a fresh query, so getAvailableRam and getTotalRam each read the current
     * figures rather than a shared snapshot.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getAvailableRam(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getTotalRam(Context context) {
        return memoryInfo(context).totalMem;
    }

    /**
     * Both storage methods measure the partition behind the data directory (internal storage),
     * building a new StatFs each time so the numbers are current.
     */
    public static long getTotalStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** 1536 gives "1.5 KB"; units step by 1024. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        // Starting at -1 makes the first division land on index 0 ("KB"); since bytes is at least
        // 1024 here, the loop runs at least once and unit never stays -1.
        int unit = -1;
        // The cap stops at "TB", so larger sizes show as many TB; for example 1048576 is divided
        // twice, giving 1.0 and index 1, so "1.0 MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps "." as the decimal mark whatever the device language is.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /** The app's icon, or null when the package is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Asks a yes/no question; one of the two listeners runs. */
    public static void showConfirmDialog(Context context, String message,
                                         DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        // Not cancelable, so Back or a tap outside cannot close the dialog without one of the
        // buttons being pressed.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onYes)
                .setNegativeButton(android.R.string.no, onNo)
                .setCancelable(false)
                .show();
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 is enough here because only the label is read from the ApplicationInfo.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A listed name matches itself and every name below it ("com.ads" matches "com.ads.Banner"). */
    public static boolean packageMatches(String devicePackage, String listedPackage) {
        // Adding "." keeps sibling names apart: "com.adsx" does not match "com.ads", while
        // "com.ads" itself matches through the equals test.
        return devicePackage.equals(listedPackage) || devicePackage.startsWith(listedPackage + ".");
    }

    /** The asset's text, or "" when it cannot be read. */
    public static String loadAssetFile(Context context, String name) {
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The text is decoded only after all bytes are collected, so multi-byte UTF-8
            // characters split across two 4096-byte reads still decode correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Unlike isAppInstalled and getAppIcon, the NameNotFoundException reaches the caller.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /** A list the caller may change. */
    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        // Wrapping the result in a new ArrayList is what lets the caller add, remove or sort
        // entries.
        return new ArrayList<>(context.getPackageManager().getInstalledPackages(flags));
    }

    /** The apps the user installed; apps of the system image are left out. */
    public static List<PackageInfo> getAppsForQuickCheck(Context context, List<PackageInfo> packages) {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo pack : packages) {
            // Packages without applicationInfo are kept; a package is dropped only when its
            // FLAG_SYSTEM bit is set, which also holds for updated system apps.
            if (pack.applicationInfo == null || (pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) apps.add(pack);
        }
        return apps;
    }

    /**
     * Posts the scan result of one app, one notification per package. A tap opens target (nothing
     * when null), which gets the notification's id as extra "notification_id".
     */
    public static void showNotification(Context context, String title, String packageName, String ticker, String details, boolean isMenace, Intent target) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The channel is created before every post so the first notify on Android 8 and later
        // finds it; repeating the call with the same id does not create a second channel.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("antivirus", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.channel_antivirus)).build());
        // Masking the sign bit keeps the id non-negative (a hashCode of -5 gives 2147483643), and
        // the same package always gets the same id, so a new result replaces its older
        // notification.
        int id = packageName.hashCode() & 0x7fffffff;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "antivirus")
                .setSmallIcon(isMenace ? R.drawable.warning_information : R.drawable.ic_notification_safe)
                .setContentTitle(title)
                .setContentText(details != null ? details : ticker)
                .setTicker(ticker)
                .setAutoCancel(true);
        if (target != null) {
            target.putExtra("notification_id", id);
            // The id doubles as request code so each package has its own PendingIntent;
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier one for the same package, and
            // FLAG_IMMUTABLE is required by newer Android versions.
            builder.setContentIntent(PendingIntent.getActivity(context, id, target, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    /** The foreground notification of MonitoringService, with its "disable" action ("Monitor_Disable"). */
    public static Notification buildMonitorNotification(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder("monitoring", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.channel_monitoring)).build());
        // setPackage limits the broadcast to this app's receivers.
        Intent disable = new Intent("Monitor_Disable").setPackage(context.getPackageName());
        return new NotificationCompat.Builder(context, "monitoring")
                .setSmallIcon(R.drawable.ic_notification_safe)
                .setContentTitle(context.getString(R.string.threat_monitoring_enabled))
                .setOngoing(true)
                .addAction(0, context.getString(R.string.disable), PendingIntent.getBroadcast(context, 0, disable, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
