/*
 * Wraps the list screen view tree, rooted at a ConstraintLayout, in an object whose eighteen final
 * fields give direct access to its child views. inflate builds the tree from Layouts.listScreen
 * and passes it to bind, which looks up thirty-two ids in a fixed order with findViewById and
 * throws for the first one it cannot find. The layout therefore has to carry every checked id,
 * including views that no field keeps. The fields are set once in the private constructor, so each
 * binding stays tied to the single tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.Layouts;
import app.ui.ViewIds;

public final class ListScreenBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; it is the only view here not found by id,
     * and getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Resolved by ViewIds.container, the first check in bind, so a tree lacking it fails before
     * any other lookup runs.
     */
    public final LinearLayout container;

    /**
     * A view under ViewIds.button that is not a Button, or a subclass of it, makes bind throw
     * ClassCastException rather than the missing-view exception.
     */
    public final Button button;

    /**
     * Found by ViewIds.icon, which LoaderScreenBinding reads into its backgroundImage field, so
     * the two screens share the id constant but not the field name.
     */
    public final ImageView icon;

    /**
     * One of three ConstraintLayout children exposed here along with content and footer; each is
     * found by its own id and none of them is the root.
     */
    public final ConstraintLayout panel;

    public final ImageView startIcon;

    public final ImageView endIcon;

    public final FrameLayout frame;

    /**
     * Taken from ViewIds.badge rather than an id with its own name, and typed as plain View, so
     * any widget class carrying that id passes without a cast.
     */
    public final View divider;

    public final ConstraintLayout content;

    public final ConstraintLayout footer;

    /**
     * Must be a RecyclerView under ViewIds.list; bind casts the lookup result, so another widget
     * type there fails with ClassCastException.
     */
    public final RecyclerView list;

    /**
     * A ProgressBar found by ViewIds.progress; LoaderScreenBinding reads the same id constant as
     * an ArcProgress, so the required class depends on which layout is bound.
     */
    public final ProgressBar progress;

    /**
     * Held as a plain View like divider, so its lookup can fail only on absence, never on type.
     */
    public final View separator;

    /**
     * An androidx appcompat Toolbar; a framework android.widget.Toolbar under ViewIds.toolbar is a
     * different class and fails the cast in bind.
     */
    public final Toolbar toolbar;

    /**
     * Found by ViewIds.title; the kept text views are checked in the order title, subtitle,
     * caption, footnote, with extraText and secondaryText placed between them.
     */
    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    /**
     * Found by ViewIds.footnote, the last id bind checks, so any earlier absent view is reported
     * before this one is looked at.
     */
    public final TextView footnote;

    /**
     * Receives every view that bind checks, but keeps only those exposed as fields. The app bar,
     * the guidelines, centerIcon, extraText and secondaryText must still exist in the layout,
     * because bind fails without them even though nothing reads them afterwards.
     */
    private ListScreenBinding(ConstraintLayout rootView, LinearLayout container, AppBarLayout appBar,
            Guideline guideline, Guideline guideline2, Guideline guideline3, Button button, ImageView icon,
            ConstraintLayout panel, Guideline guideline5, ImageView startIcon, ImageView centerIcon,
            ImageView endIcon, FrameLayout frame, View divider, Guideline guideline6, ConstraintLayout content,
            Guideline guideline7, ConstraintLayout footer, Guideline guideline8, RecyclerView list, ProgressBar progress,
            View separator, Toolbar toolbar, TextView title, Guideline guideline9, Guideline guideline10,
            Guideline guideline11, TextView extraText, TextView subtitle, TextView caption, TextView secondaryText, TextView footnote) {
        // Only the eighteen exposed views are assigned; the other parameters go out of scope when
        // the constructor returns, so the binding holds no reference through which they could be
        // reached later.
        this.rootView = rootView;
        this.container = container;
        this.button = button;
        this.icon = icon;
        this.panel = panel;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.frame = frame;
        this.divider = divider;
        this.content = content;
        this.footer = footer;
        this.list = list;
        this.progress = progress;
        this.separator = separator;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footnote = footnote;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
     * methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates Layouts.listScreen without attaching, letting a non-null root supply layout
     * parameters, then adds the view by hand only when attachToRoot is true. A null root with
     * attachToRoot true makes root.addView throw NullPointerException after the tree is already
     * built.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(Layouts.listScreen, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after the add, so if a required view is absent the exception is thrown while
        // the new view is already a child of root.
        return bind(view);
    }

    /**
     * With no parent the inflated root gets no layout parameters from one and is never attached;
     * the caller must add getRoot() to a container itself.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Nests one null check per lookup so the first absent view skips every remaining step and
     * falls through to the throw at the end; findViewById searches rootView and all of its
     * descendants. For example, if the tree holds container, appBar and guideline but not
     * guideline2, the fourth check fails, id still holds ViewIds.guideline2, and the exception
     * names that resource.
     */
    public static ListScreenBinding bind(View rootView) {
        int id;
        id = ViewIds.container;
        // container is looked up before appBar, so a tree lacking both reports container.
        LinearLayout container = (LinearLayout)rootView.findViewById(id);
        if (container != null) {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout)rootView.findViewById(id);
            if (appBar != null) {
                // Guidelines are fetched only so their absence is detected; the sequence checks
                // guideline, guideline2, guideline3 and then guideline5 through guideline11, with
                // no guideline4 required in this layout.
                id = ViewIds.guideline;
                Guideline guideline = (Guideline)rootView.findViewById(id);
                if (guideline != null) {
                    id = ViewIds.guideline2;
                    Guideline guideline2 = (Guideline)rootView.findViewById(id);
                    if (guideline2 != null) {
                        id = ViewIds.guideline3;
                        Guideline guideline3 = (Guideline)rootView.findViewById(id);
                        if (guideline3 != null) {
                            id = ViewIds.button;
                            Button button = (Button)rootView.findViewById(id);
                            if (button != null) {
                                id = ViewIds.icon;
                                ImageView icon = (ImageView)rootView.findViewById(id);
                                if (icon != null) {
                                    id = ViewIds.panel;
                                    ConstraintLayout panel = (ConstraintLayout)rootView.findViewById(id);
                                    if (panel != null) {
                                        id = ViewIds.guideline5;
                                        Guideline guideline5 = (Guideline)rootView.findViewById(id);
                                        if (guideline5 != null) {
                                            id = ViewIds.startIcon;
                                            ImageView startIcon = (ImageView)rootView.findViewById(id);
                                            if (startIcon != null) {
                                                id = ViewIds.centerIcon;
                                                ImageView centerIcon = (ImageView)rootView.findViewById(id);
                                                if (centerIcon != null) {
                                                    id = ViewIds.endIcon;
                                                    ImageView endIcon = (ImageView)rootView.findViewById(id);
                                                    if (endIcon != null) {
                                                        id = ViewIds.frame;
                                                        FrameLayout frame = (FrameLayout)rootView.findViewById(id);
                                                        if (frame != null) {
                                                            id = ViewIds.badge;
                                                            // No cast here: findViewById already returns View,
                                                            // so this step fails only when no descendant carries
                                                            // ViewIds.badge.
                                                            View divider = rootView.findViewById(id);
                                                            if (divider != null) {
                                                                id = ViewIds.guideline6;
                                                                Guideline guideline6 = (Guideline)rootView.findViewById(id);
                                                                if (guideline6 != null) {
                                                                    id = ViewIds.content;
                                                                    // content is a child found by id, distinct from the
                                                                    // root that getRoot returns, even though both are
                                                                    // ConstraintLayouts.
                                                                    ConstraintLayout content = (ConstraintLayout)rootView.findViewById(id);
                                                                    if (content != null) {
                                                                        id = ViewIds.guideline7;
                                                                        Guideline guideline7 = (Guideline)rootView.findViewById(id);
                                                                        if (guideline7 != null) {
                                                                            id = ViewIds.footer;
                                                                            ConstraintLayout footer = (ConstraintLayout)rootView.findViewById(id);
                                                                            if (footer != null) {
                                                                                id = ViewIds.guideline8;
                                                                                Guideline guideline8 = (Guideline)rootView.findViewById(id);
                                                                                if (guideline8 != null) {
                                                                                    id = ViewIds.list;
                                                                                    RecyclerView list = (RecyclerView)rootView.findViewById(id);
                                                                                    if (list != null) {
                                                                                        id = ViewIds.progress;
                                                                                        ProgressBar progress = (ProgressBar)rootView.findViewById(id);
                                                                                        if (progress != null) {
                                                                                            id = ViewIds.separator;
                                                                                            View separator = rootView.findViewById(id);
                                                                                            if (separator != null) {
                                                                                                id = ViewIds.toolbar;
                                                                                                Toolbar toolbar = (Toolbar)rootView.findViewById(id);
                                                                                                if (toolbar != null) {
                                                                                                    id = ViewIds.title;
                                                                                                    TextView title = (TextView)rootView.findViewById(id);
                                                                                                    if (title != null) {
                                                                                                        id = ViewIds.guideline9;
                                                                                                        Guideline guideline9 = (Guideline)rootView.findViewById(id);
                                                                                                        if (guideline9 != null) {
                                                                                                            id = ViewIds.guideline10;
                                                                                                            Guideline guideline10 = (Guideline)rootView.findViewById(id);
                                                                                                            if (guideline10 != null) {
                                                                                                                id = ViewIds.guideline11;
                                                                                                                Guideline guideline11 = (Guideline)rootView.findViewById(id);
                                                                                                                if (guideline11 != null) {
                                                                                                                    // When several text views are absent, the one
                                                                                                                    // earliest in this order is the one the exception
                                                                                                                    // names, so a tree missing both extraText and
                                                                                                                    // subtitle reports extraText.
                                                                                                                    id = ViewIds.extraText;
                                                                                                                    TextView extraText = (TextView)rootView.findViewById(id);
                                                                                                                    if (extraText != null) {
                                                                                                                        id = ViewIds.subtitle;
                                                                                                                        TextView subtitle = (TextView)rootView.findViewById(id);
                                                                                                                        if (subtitle != null) {
                                                                                                                            id = ViewIds.caption;
                                                                                                                            TextView caption = (TextView)rootView.findViewById(id);
                                                                                                                            if (caption != null) {
                                                                                                                                id = ViewIds.secondaryText;
                                                                                                                                TextView secondaryText = (TextView)rootView.findViewById(id);
                                                                                                                                if (secondaryText != null) {
                                                                                                                                    id = ViewIds.footnote;
                                                                                                                                    TextView footnote = (TextView)rootView.findViewById(id);
                                                                                                                                    if (footnote != null) {
                                                                                                                                        // The root is cast to ConstraintLayout only here,
                                                                                                                                        // after all thirty-two lookups succeed, so a root of
                                                                                                                                        // another type passes every check and then fails
                                                                                                                                        // with ClassCastException instead of the
                                                                                                                                        // missing-view exception.
                                                                                                                                        return new ListScreenBinding((ConstraintLayout) rootView, container, appBar, guideline, guideline2, guideline3, button, icon, panel, guideline5, startIcon, centerIcon, endIcon, frame, divider, guideline6, content, guideline7, footer, guideline8, list, progress, separator, toolbar, title, guideline9, guideline10, guideline11, extraText, subtitle, caption, secondaryText, footnote);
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
        // Despite the type, no null is dereferenced; the message ends with the resource name from
        // getResourceName, which has the form package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
