/*
 * Binds a layout rooted at a ConstraintLayout by looking up 14 views by ID in nested order and
 * keeping four of them plus the root in fields. A missing view stops the chain and is reported by
 * resource name in a NullPointerException. The inflate overloads create the tree, optionally
 * attach it, and then call bind, and getRoot returns the root that bind cast.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.feature.main.ui.ViewIds;
import app.feature.main.ui.LayoutIds;

/**
 * Instances come only from bind through the private constructor, so its four fields are non-null.
 */
public final class ToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    /**
     * Holds the view with ID toolbar_title, not a title_text ID.
     */
    public final TextView titleText;

    /**
     * Stores the root, container, progressBar, toolbar and titleText; the app bar, images, four
     * guidelines, header text and toolbar subtitle are required by bind but dropped here.
     */
    private ToolbarBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView mainImage, Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline, Guideline fourthGuideline, ImageView leftImage, ImageView rightImage, FrameLayout container, ProgressBar progressBar, Toolbar toolbar, TextView headerText, TextView toolbarSubtitle, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Each lookup nests inside the previous null check, and id is updated before each one, so a
     * failure leaves id at the missing view's ID for the message below. For example, a layout
     * lacking progress_bar reports that name after the first nine lookups succeed.
     */
    public static ToolbarBinding bind(View rootView) {
        int id = ViewIds.app_bar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            id = ViewIds.main_image;
            ImageView mainImage = rootView.findViewById(id);
            if (mainImage != null) {
                id = ViewIds.first_guideline;
                // Guidelines are ConstraintLayout helper views; all four must exist in the layout
                // even though no field keeps them.
                Guideline firstGuideline = rootView.findViewById(id);
                if (firstGuideline != null) {
                    id = ViewIds.second_guideline;
                    Guideline secondGuideline = rootView.findViewById(id);
                    if (secondGuideline != null) {
                        id = ViewIds.third_guideline;
                        Guideline thirdGuideline = rootView.findViewById(id);
                        if (thirdGuideline != null) {
                            id = ViewIds.fourth_guideline;
                            Guideline fourthGuideline = rootView.findViewById(id);
                            if (fourthGuideline != null) {
                                id = ViewIds.left_image;
                                ImageView leftImage = rootView.findViewById(id);
                                if (leftImage != null) {
                                    id = ViewIds.right_image;
                                    ImageView rightImage = rootView.findViewById(id);
                                    if (rightImage != null) {
                                        id = ViewIds.container;
                                        // container must be a FrameLayout under this ID, or the
                                        // assignment throws ClassCastException.
                                        FrameLayout container = rootView.findViewById(id);
                                        if (container != null) {
                                            id = ViewIds.progress_bar;
                                            ProgressBar progressBar = rootView.findViewById(id);
                                            if (progressBar != null) {
                                                id = ViewIds.toolbar;
                                                Toolbar toolbar = rootView.findViewById(id);
                                                if (toolbar != null) {
                                                    id = ViewIds.header_text;
                                                    TextView headerText = rootView.findViewById(id);
                                                    if (headerText != null) {
                                                        id = ViewIds.toolbar_subtitle;
                                                        TextView toolbarSubtitle = rootView.findViewById(id);
                                                        if (toolbarSubtitle != null) {
                                                            id = ViewIds.toolbar_title;
                                                            TextView toolbarTitle = rootView.findViewById(id);
                                                            if (toolbarTitle != null) {
                                                                // The toolbarTitle variable becomes the titleText
                                                                // parameter; rootView is cast to ConstraintLayout
                                                                // only here.
                                                                return new ToolbarBinding((ConstraintLayout)rootView, appBar, mainImage, firstGuideline, secondGuideline, thirdGuideline, fourthGuideline, leftImage, rightImage, container, progressBar, toolbar, headerText, toolbarSubtitle, toolbarTitle);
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
            }
        }

        // Reached only after a failed check; getResourceName can itself throw
        // Resources.NotFoundException for an id without a resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the layout attributes of the root element are not
        // applied.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView dereferences it; inflation
     * itself never attaches, so bind always receives the new root.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
