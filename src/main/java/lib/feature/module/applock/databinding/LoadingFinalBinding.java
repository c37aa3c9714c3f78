/*
 * Wraps the inflated spinner layout and looks up no children, so getRoot is the only view it
 * gives.
 */
package lib.feature.module.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrelio.cleaner.R;

/** Typed handle on layout loading_final, a spinner while the settings are applied. */
public final class LoadingFinalBinding implements ViewBinding {
    private final View rootView;

    private LoadingFinalBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LoadingFinalBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes take effect only once it is
        // attached somewhere.
        return new LoadingFinalBinding(inflater.inflate(R.layout.loading_final, null, false));
    }
}
