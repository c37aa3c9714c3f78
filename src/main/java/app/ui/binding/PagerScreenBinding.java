/*
 * Binds the pager screen view tree, a ConstraintLayout root holding an app bar, a header image, a
 * progress bar, a toolbar and a ViewPager. inflate builds it from Layouts.pagerScreen and hands it
 * to bind, which checks the five ids appBar, headerIcon, progressBar, toolbar and pager in that
 * order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class PagerScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from ViewIds.headerIcon, the same id PlayerScreenBinding keeps as icon.
     */
    public final ImageView logo;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final ViewPager pager;

    /**
     * appBar is accepted but not stored; its lookup in bind only enforces that the view exists.
     */
    private PagerScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView logo,
            ProgressBar progressBar, Toolbar toolbar, ViewPager pager) {
        this.rootView = rootView;
        this.logo = logo;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PagerScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds to root by hand only when attachToRoot is true, which then
        // needs a non-null root.
        View view = inflater.inflate(Layouts.pagerScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static PagerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout)rootView.findViewById(id);
        if (appBar != null) {
            id = ViewIds.headerIcon;
            ImageView logo = (ImageView)rootView.findViewById(id);
            if (logo != null) {
                id = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar)rootView.findViewById(id);
                if (progressBar != null) {
                    id = ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar)rootView.findViewById(id);
                    if (toolbar != null) {
                        id = ViewIds.pager;
                        ViewPager pager = (ViewPager)rootView.findViewById(id);
                        if (pager != null) {
                            // The root cast runs only after all five lookups pass, so a root of
                            // another type throws ClassCastException rather than the missing-view
                            // exception.
                            return new PagerScreenBinding((ConstraintLayout) rootView, appBar, logo, progressBar, toolbar, pager);
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds the one that failed
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
