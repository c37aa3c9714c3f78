/*
 * Wraps EasyPermissions for feature permission checks and requests, and turns a request's result
 * back into an action. The result lists are split into granted and denied. A full grant looks up
 * the feature by its request code in FeatureRegistry, clears its denial there and opens it with
 * the same trigger, caller and host. handlePermissionsResult runs the same dispatch with no
 * callback.
 */
package app.res.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission requests of the features. When a request is granted, the feature that asked under
 * that request code is opened again.
 */
public final class PermissionUtils {
    private PermissionUtils() {}

    public interface Callback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /** host is the Fragment or Activity that receives the result. */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        if (host instanceof Fragment) {
            EasyPermissions.requestPermissions((Fragment) host, rationale, requestCode, perms);
        } else {
            // Anything that is not a Fragment is cast to Activity, so host must be one of the two.
            EasyPermissions.requestPermissions((Activity) host, rationale, requestCode, perms);
        }
    }

    public static void handlePermissionsResult(Context context, String trigger, String callerActivity,
            int requestCode, String[] perms, int[] results, Object host) {
        dispatchPermissionsResult(context, trigger, callerActivity, requestCode, perms, results, host, null);
    }

    /**
     * All granted: the feature of requestCode drops its denial and opens, and callback hears of the grant. Otherwise
     * callback hears of the denied ones.
     */
    public static void dispatchPermissionsResult(Context context, String trigger, String callerActivity,
            int requestCode, String[] perms, int[] results, Object host, Callback callback) {
        List<String> denied = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        // A missing entry in results counts as denied: with two perms and one result, the second
        // permission goes to denied.
        for (int i = 0; i < perms.length; i++) {
            (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        // An empty perms array settles nothing: no feature opens and no callback runs.
        if (perms.length > 0 && denied.isEmpty()) {
            ModuleInterface feature = FeatureRegistry.INSTANCE.getByRequestCode(requestCode);
            if (feature != null) {
                FeatureRegistry.INSTANCE.onPermissionGranted(feature.getId());
                feature.open(context, trigger, callerActivity, host);
            }
            // The callback hears of the grant even when no feature owns requestCode.
            if (callback != null) callback.onPermissionsGranted(requestCode, granted);
        } else if (callback != null && !denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }
}
