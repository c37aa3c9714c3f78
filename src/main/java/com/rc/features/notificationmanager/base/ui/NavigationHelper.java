/*
 * Navigates from a view's NavController and logs instead of crashing when the action cannot be
 * used, as after a rapid second tap.
 */
package com.rc.features.notificationmanager.base.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavigationHelper {

    public static void navigateSafely(View currentView, int action, Bundle bundle) {
        try {
            NavController controller = Navigation.findNavController(currentView);
            controller.navigate(action, bundle);
        } catch (IllegalArgumentException e) {
            Log.e(NavigationHelper.class.getSimpleName(), "Multiple navigation attempts handled.");
        }
    }
}
