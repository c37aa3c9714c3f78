/*
 * Wraps the loader screen view tree, rooted at a ConstraintLayout, exposing nine views as final
 * fields, among them a LazyLoader and an ArcProgress from external libraries. inflate builds the
 * tree from Layouts.loaderScreen and passes it to bind, which checks twenty ids in a fixed order
 * and throws for the first one it cannot find. Several fields are filled from ids whose names
 * differ from the field, and content is not looked up at all but is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.agrawalsuneet.dotsloader.loaders.LazyLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.rc.features.mediacleaner.base.animations.ArcProgress;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class LoaderScreenBinding implements ViewBinding {
    /**
     * Same object as content, since bind passes the root cast to ConstraintLayout for both.
     */
    private final ConstraintLayout rootView;

    /**
     * Filled from ViewIds.icon, the id ListScreenBinding stores as icon.
     */
    public final ImageView backgroundImage;

    /**
     * Filled from ViewIds.startIcon, not from an id of its own name.
     */
    public final ImageView overlayImage;

    public final FrameLayout frame;

    /**
     * Never found by id, so anything done through content acts on the root view returned by
     * getRoot.
     */
    public final ConstraintLayout content;

    /**
     * Must be an AppCompatImageView under ViewIds.badge; any other view class there fails the cast
     * in bind.
     */
    public final AppCompatImageView badge;

    public final LazyLoader loader;

    /**
     * Filled from ViewIds.progress, which ListScreenBinding reads as a ProgressBar; here the view
     * under that id must be an ArcProgress or the cast throws ClassCastException.
     */
    public final ArcProgress progressArc;

    public final Toolbar toolbar;

    /**
     * Filled from ViewIds.title, the id ListScreenBinding keeps as title.
     */
    public final TextView label;

    /**
     * Receives every view that bind checks but stores only the exposed ones. The app bar, the
     * guidelines, footer and detailText must be present for bind to succeed even though
     * nothing is kept for them.
     */
    private LoaderScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, Guideline guideline2,
            Guideline guideline3, ImageView backgroundImage, Guideline guideline4, ImageView overlayImage, FrameLayout frame, ConstraintLayout content,
            AppCompatImageView badge, Guideline guideline6, LazyLoader loader, Guideline guideline7, ConstraintLayout footer,
            Guideline guideline8, ArcProgress progressArc, Toolbar toolbar, TextView label, Guideline guideline9,
            Guideline guideline10, Guideline guideline11, TextView detailText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.frame = frame;
        // Assigned from its own parameter rather than from rootView, but bind passes the same root
        // for both.
        this.content = content;
        this.badge = badge;
        this.loader = loader;
        this.progressArc = progressArc;
        this.toolbar = toolbar;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates Layouts.loaderScreen detached, then adds it to root only when attachToRoot is true,
     * which needs a non-null root; bind runs after that add.
     */
    public static LoaderScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(Layouts.loaderScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Parentless inflate: nothing is attached and the caller adds getRoot() to a container.
     */
    public static LoaderScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Runs twenty findViewById lookups, each in its own nested null check, so the first absent id
     * falls through to the throw. For example, if footer is absent, the eleven checks before it
     * succeed, id is left at ViewIds.footer and the message names it.
     */
    public static LoaderScreenBinding bind(View rootView) {
        int id;
        // Unlike ListScreenBinding this starts at appBar; there is no container lookup.
        id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout)rootView.findViewById(id);
        if (appBar != null) {
            // guideline2 is the first guideline checked; this layout has no plain guideline
            // lookup, and guideline4, not checked in ListScreenBinding, is required here.
            id = ViewIds.guideline2;
            Guideline guideline2 = (Guideline)rootView.findViewById(id);
            if (guideline2 != null) {
                id = ViewIds.guideline3;
                Guideline guideline3 = (Guideline)rootView.findViewById(id);
                if (guideline3 != null) {
                    id = ViewIds.icon;
                    ImageView backgroundImage = (ImageView)rootView.findViewById(id);
                    if (backgroundImage != null) {
                        id = ViewIds.guideline4;
                        Guideline guideline4 = (Guideline)rootView.findViewById(id);
                        if (guideline4 != null) {
                            id = ViewIds.startIcon;
                            ImageView overlayImage = (ImageView)rootView.findViewById(id);
                            if (overlayImage != null) {
                                id = ViewIds.frame;
                                FrameLayout frame = (FrameLayout)rootView.findViewById(id);
                                if (frame != null) {
                                    // The cast happens mid-chain, after seven lookups and before
                                    // badge; a root that is not a ConstraintLayout throws
                                    // ClassCastException here, so no later id is ever checked or
                                    // reported.
                                    ConstraintLayout content = (ConstraintLayout) rootView;
                                    id = ViewIds.badge;
                                    AppCompatImageView badge = (AppCompatImageView)rootView.findViewById(id);
                                    if (badge != null) {
                                        id = ViewIds.guideline6;
                                        Guideline guideline6 = (Guideline)rootView.findViewById(id);
                                        if (guideline6 != null) {
                                            id = ViewIds.loader;
                                            // Must be a LazyLoader under ViewIds.loader or the
                                            // cast throws ClassCastException.
                                            LazyLoader loader = (LazyLoader)rootView.findViewById(id);
                                            if (loader != null) {
                                                id = ViewIds.guideline7;
                                                Guideline guideline7 = (Guideline)rootView.findViewById(id);
                                                if (guideline7 != null) {
                                                    id = ViewIds.footer;
                                                    ConstraintLayout footer = (ConstraintLayout)rootView.findViewById(id);
                                                    if (footer != null) {
                                                        id = ViewIds.guideline8;
                                                        Guideline guideline8 = (Guideline)rootView.findViewById(id);
                                                        if (guideline8 != null) {
                                                            id = ViewIds.progress;
                                                            ArcProgress progressArc = (ArcProgress)rootView.findViewById(id);
                                                            if (progressArc != null) {
                                                                id = ViewIds.toolbar;
                                                                Toolbar toolbar = (Toolbar)rootView.findViewById(id);
                                                                if (toolbar != null) {
                                                                    id = ViewIds.title;
                                                                    TextView label = (TextView)rootView.findViewById(id);
                                                                    if (label != null) {
                                                                        id = ViewIds.guideline9;
                                                                        Guideline guideline9 = (Guideline)rootView.findViewById(id);
                                                                        if (guideline9 != null) {
                                                                            id = ViewIds.guideline10;
                                                                            Guideline guideline10 = (Guideline)rootView.findViewById(id);
                                                                            if (guideline10 != null) {
                                                                                id = ViewIds.guideline11;
                                                                                Guideline guideline11 = (Guideline)rootView.findViewById(id);
                                                                                if (guideline11 != null) {
                                                                                    id = ViewIds.detailText;
                                                                                    TextView detailText = (TextView)rootView.findViewById(id);
                                                                                    // Reaching this point means all twenty lookups
                                                                                    // returned views.
                                                                                    if (detailText != null) {
                                                                                        // The root is cast a second time for the rootView
                                                                                        // parameter; this cannot fail because the same cast
                                                                                        // already succeeded before badge was looked up.
                                                                                        return new LoaderScreenBinding((ConstraintLayout) rootView, appBar, guideline2, guideline3, backgroundImage, guideline4, overlayImage, frame, content, badge, guideline6, loader, guideline7, footer, guideline8, progressArc, toolbar, label, guideline9, guideline10, guideline11, detailText);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds the one that failed
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying a message of the form package:id/entry from
        // getResourceName, even though nothing null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
