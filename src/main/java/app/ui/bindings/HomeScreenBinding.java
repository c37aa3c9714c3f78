/*
 * Gives typed access to the views of the home screen layout. inflate creates the layout and hands
 * its root to bind, which looks up each required child by id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names that id. The private constructor
 * keeps only some of the found views as fields, and the root itself serves as both getRoot's value
 * and contentLayout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import app.features.tools.home.IdResources;
import app.res.ScreenLayouts;

public final class HomeScreenBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Same object as the root view, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled from the view with id IdResources.primaryText.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * headerLayout, spacerLayout and secondaryText are not stored. contentLayout is the root view
     * itself, which bind passes twice.
     */
    private HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView loadingAnimation, @NonNull AppBarLayout appBarLayout, @NonNull ImageView headerImage, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout spacerLayout, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView emptyText, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAnimation;
        this.appBarLayout = appBarLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }

    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, so after the chain below breaks it
        // names the view that was missing.
        int i = IdResources.animationView;
        LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(i);
        if (loadingAnimation != null) {
            i = IdResources.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(i);
            if (appBarLayout != null) {
                i = IdResources.headerImage;
                ImageView headerImage = (ImageView) rootView.findViewById(i);
                if (headerImage != null) {
                    i = IdResources.headerLayout;
                    ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(i);
                    if (headerLayout != null) {
                        i = IdResources.spacerLayout;
                        ConstraintLayout spacerLayout = (ConstraintLayout) rootView.findViewById(i);
                        if (spacerLayout != null) {
                            i = IdResources.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                            if (recyclerView != null) {
                                // The root is cast, not looked up; a root that is not a
                                // ConstraintLayout throws ClassCastException here, after the six
                                // lookups before it have passed.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                i = IdResources.toolbarDivider;
                                View divider = rootView.findViewById(i);
                                if (divider != null) {
                                    i = IdResources.toolbar;
                                    Toolbar toolbar = (Toolbar) rootView.findViewById(i);
                                    if (toolbar != null) {
                                        i = IdResources.toolbarTitle;
                                        TextView titleText = (TextView) rootView.findViewById(i);
                                        if (titleText != null) {
                                            i = IdResources.toolbarSubtitle;
                                            TextView subtitleText = (TextView) rootView.findViewById(i);
                                            if (subtitleText != null) {
                                                i = IdResources.primaryText;
                                                TextView emptyText = (TextView) rootView.findViewById(i);
                                                if (emptyText != null) {
                                                    i = IdResources.secondaryText;
                                                    // headerLayout, spacerLayout and secondaryText must
                                                    // still be present for bind to succeed, even though
                                                    // nothing reads them afterwards.
                                                    TextView secondaryText = (TextView) rootView.findViewById(i);
                                                    if (secondaryText != null) {
                                                        return new HomeScreenBinding(contentLayout, loadingAnimation, appBarLayout, headerImage, headerLayout, spacerLayout, recyclerView, contentLayout, divider, toolbar, titleText, subtitleText, emptyText, secondaryText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if titleText is missing, i still holds IdResources.toolbarTitle, and the
        // message ends with that id's full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets its layout params apply to the root while
        // attaching stays with the caller; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(ScreenLayouts.homeScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so on a missing view the root is already inside parent when
        // the exception is thrown.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, the same object as contentLayout.
        return this.rootView;
    }
}
