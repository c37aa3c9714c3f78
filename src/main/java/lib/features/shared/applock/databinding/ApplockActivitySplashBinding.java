/*
 * Wraps the inflated splash root and looks up no children, so getRoot is the only view it gives.
 */
package lib.features.shared.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrelio.cleaner.R;

/** Typed handle on layout applock_activity_splash, which shows nothing but the background. */
public final class ApplockActivitySplashBinding implements ViewBinding {
    private final View rootView;

    private ApplockActivitySplashBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ApplockActivitySplashBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are dropped until the view is
        // attached somewhere.
        return new ApplockActivitySplashBinding(inflater.inflate(R.layout.applock_activity_splash, null, false));
    }
}
