/*
 * Binds the views of one inflated layout, rooted at a MotionLayout, to typed final fields. bind
 * checks 42 views by ID in a fixed nested order and constructs an instance only when all of them
 * exist. Otherwise the ID of the first one not found is turned into its resource name and thrown
 * in a NullPointerException. The inflate overloads create the tree, optionally attach it to a
 * parent, and then hand the root to bind, while callers that already hold an inflated root call
 * bind themselves. Several fields carry names that differ from the IDs they are read from, so the
 * lookup lines, not the field names, show which layout view each field holds.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.rc.features.common.nativetemplate.TemplateView;

import app.feature.main.ui.ViewIds;
import app.feature.main.ui.LayoutIds;

/**
 * The private constructor leaves bind as the only source of instances, so each public field of a
 * returned binding refers to a view that was present.
 */
public final class TemplateBinding implements ViewBinding {
    /**
     * Root of the bound tree, typed as MotionLayout to match the cast in bind and the return type
     * of getRoot.
     */
    private final MotionLayout rootView;
    /**
     * Holds the view with ID first_icon.
     */
    public final ImageView closeIcon;
    /**
     * Holds divider_three; the four divider fields topDivider, middleDivider, bottomDivider and
     * footerDivider map in that order to divider_one through divider_four.
     */
    public final View bottomDivider;
    /**
     * Inner layout under content_layout, separate from the MotionLayout root.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Holds the view with ID second_thumbnail; the view under badge_icon goes into the
     * constructor's badgeIcon parameter and is not stored.
     */
    public final ImageView iconBadge;
    /**
     * Holds the view with ID first_thumbnail.
     */
    public final ImageView iconEnd;
    /**
     * Holds the view with ID second_icon.
     */
    public final ImageView iconStart;
    /**
     * Holds the view with ID divider_four, the last of the four divider lookups.
     */
    public final View footerDivider;
    /**
     * Typed as TemplateView and found under native_ad_view; a different class at that ID makes
     * bind throw ClassCastException.
     */
    public final TemplateView nativeAdView;
    /**
     * Holds the view with ID main_image.
     */
    public final ImageView logo;
    /**
     * The option fields are declared out of numeric order; optionFour holds option_four, and each
     * of the four reads the option ID with the matching number.
     */
    public final RadioButton optionFour;
    public final RadioButton optionOne;
    public final RadioButton optionThree;
    public final RadioButton optionTwo;
    public final View middleDivider;
    /**
     * Holds the view with ID title_text.
     */
    public final TextView titleText;
    /**
     * Toolbar found under ViewIds.toolbar; between scroll_view and bottom_text, it and three text
     * views are the only lookups stored in fields.
     */
    public final Toolbar toolbar;
    /**
     * Holds body_text, the lookup that follows subtitle_detail.
     */
    public final TextView bodyText;
    /**
     * Holds subtitle_text; this layout has both subtitleText and bodyText, each read from its own
     * ID.
     */
    public final TextView subtitleText;
    public final View topDivider;

    /**
     * Takes the root and the 42 views in bind's lookup order, and stores 19 of them plus the root.
     * The others, including animationView, appBar, headerLayout, badgeIcon, the item icons,
     * container, scrollView and most text views, end here, yet bind still requires each of them in
     * the layout. Adjacent parameters often share a type, such as the run of ImageViews from logo
     * to iconBadge, so a reordering not mirrored in bind's call compiles and silently swaps views.
     */
    private TemplateBinding(MotionLayout rootView, LottieAnimationView animationView, AppBarLayout appBar, ConstraintLayout headerLayout, ImageView logo, ImageView badgeIcon, ImageView closeIcon, ImageView iconStart, ImageView itemIconOne, ImageView itemIconTwo, ImageView itemIconThree, ImageView itemIconFour, ImageView iconEnd, ImageView iconBadge, LinearLayout container, View topDivider, View middleDivider, View bottomDivider, View footerDivider, ConstraintLayout contentLayout, TemplateView nativeAdView, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, NestedScrollView scrollView, Toolbar toolbar, TextView headerText, TextView captionText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView titleText, TextView titleDetail, TextView subtitleText, TextView subtitleDetail, TextView bodyText, TextView footerTextOne, TextView footerTextTwo, TextView noteTextOne, TextView noteTextTwo, TextView bottomText) {
        // The root is stored first, unchanged; every field assignment below copies a constructor
        // argument with no further checks.
        this.rootView = rootView;
        this.logo = logo;
        this.closeIcon = closeIcon;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconBadge = iconBadge;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
        this.contentLayout = contentLayout;
        this.nativeAdView = nativeAdView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    /**
     * Nests 42 findViewById calls, each guarded by the null check of the one before, with a single
     * return in the innermost branch, so success requires every ID. Lookups search rootView and
     * its descendants. The final cast requires rootView to be a MotionLayout and throws
     * ClassCastException otherwise, but only after all lookups pass.
     */
    public static TemplateBinding bind(View rootView) {
        // Each step writes the next ID into id before searching, so after a failed check, id names
        // the missing view for the message built below the nesting.
        int id = ViewIds.animation_view;
        // The variable's type fixes what findViewById casts to; a mismatched widget at this ID
        // throws here instead of returning null.
        LottieAnimationView animationView = rootView.findViewById(id);
        if (animationView != null) {
            // Example: without app_bar in the layout, animation_view passes, this lookup returns
            // null, the remaining 40 lookups are skipped, and the exception names the resource
            // behind ViewIds.app_bar.
            id = ViewIds.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar != null) {
                id = ViewIds.header_layout;
                // headerLayout, like animationView and appBar before it, is required only.
                ConstraintLayout headerLayout = rootView.findViewById(id);
                if (headerLayout != null) {
                    id = ViewIds.main_image;
                    // The field logo comes from main_image; field names in this class often differ
                    // from their IDs, so trace each one through these lines.
                    ImageView logo = rootView.findViewById(id);
                    if (logo != null) {
                        id = ViewIds.badge_icon;
                        // badge_icon is checked here but kept only as the badgeIcon argument; the
                        // public iconBadge field is the second_thumbnail view found later, so no
                        // field gives access to badge_icon.
                        ImageView badgeIcon = rootView.findViewById(id);
                        if (badgeIcon != null) {
                            id = ViewIds.first_icon;
                            // closeIcon comes from first_icon, and iconStart from second_icon in
                            // the next lookup.
                            ImageView closeIcon = rootView.findViewById(id);
                            if (closeIcon != null) {
                                id = ViewIds.second_icon;
                                ImageView iconStart = rootView.findViewById(id);
                                if (iconStart != null) {
                                    id = ViewIds.item_icon_one;
                                    // The four item icons must all exist for the chain to
                                    // continue; none is kept in a field.
                                    ImageView itemIconOne = rootView.findViewById(id);
                                    if (itemIconOne != null) {
                                        id = ViewIds.item_icon_two;
                                        ImageView itemIconTwo = rootView.findViewById(id);
                                        if (itemIconTwo != null) {
                                            id = ViewIds.item_icon_three;
                                            ImageView itemIconThree = rootView.findViewById(id);
                                            if (itemIconThree != null) {
                                                id = ViewIds.item_icon_four;
                                                ImageView itemIconFour = rootView.findViewById(id);
                                                if (itemIconFour != null) {
                                                    id = ViewIds.first_thumbnail;
                                                    // iconEnd and iconBadge read the two thumbnail IDs,
                                                    // first_thumbnail then second_thumbnail.
                                                    ImageView iconEnd = rootView.findViewById(id);
                                                    if (iconEnd != null) {
                                                        id = ViewIds.second_thumbnail;
                                                        ImageView iconBadge = rootView.findViewById(id);
                                                        if (iconBadge != null) {
                                                            id = ViewIds.container;
                                                            // container is a LinearLayout here; a layout that
                                                            // places another ViewGroup class at this ID throws
                                                            // ClassCastException at this assignment.
                                                            LinearLayout container = rootView.findViewById(id);
                                                            if (container != null) {
                                                                id = ViewIds.divider_one;
                                                                // Dividers are checked one to four; a layout missing
                                                                // both divider_two and divider_four reports
                                                                // divider_two only, because the chain stops at the
                                                                // first null.
                                                                View topDivider = rootView.findViewById(id);
                                                                if (topDivider != null) {
                                                                    id = ViewIds.divider_two;
                                                                    View middleDivider = rootView.findViewById(id);
                                                                    if (middleDivider != null) {
                                                                        id = ViewIds.divider_three;
                                                                        View bottomDivider = rootView.findViewById(id);
                                                                        if (bottomDivider != null) {
                                                                            id = ViewIds.divider_four;
                                                                            View footerDivider = rootView.findViewById(id);
                                                                            if (footerDivider != null) {
                                                                                id = ViewIds.content_layout;
                                                                                ConstraintLayout contentLayout = rootView.findViewById(id);
                                                                                if (contentLayout != null) {
                                                                                    id = ViewIds.native_ad_view;
                                                                                    TemplateView nativeAdView = rootView.findViewById(id);
                                                                                    // A widget of another class at native_ad_view fails
                                                                                    // at this assignment; a missing one fails the null
                                                                                    // check and is reported by name.
                                                                                    if (nativeAdView != null) {
                                                                                        id = ViewIds.option_one;
                                                                                        // The four options are required in numeric order,
                                                                                        // and all of them reach fields.
                                                                                        RadioButton optionOne = rootView.findViewById(id);
                                                                                        if (optionOne != null) {
                                                                                            id = ViewIds.option_two;
                                                                                            RadioButton optionTwo = rootView.findViewById(id);
                                                                                            if (optionTwo != null) {
                                                                                                id = ViewIds.option_three;
                                                                                                RadioButton optionThree = rootView.findViewById(id);
                                                                                                if (optionThree != null) {
                                                                                                    id = ViewIds.option_four;
                                                                                                    RadioButton optionFour = rootView.findViewById(id);
                                                                                                    if (optionFour != null) {
                                                                                                        id = ViewIds.scroll_view;
                                                                                                        // This layout uses the scroll_view ID; the view is
                                                                                                        // checked but not kept.
                                                                                                        NestedScrollView scrollView = rootView.findViewById(id);
                                                                                                        if (scrollView != null) {
                                                                                                            id = ViewIds.toolbar;
                                                                                                            // The view under toolbar must be the androidx
                                                                                                            // appcompat Toolbar class or a subclass for this
                                                                                                            // assignment to succeed.
                                                                                                            Toolbar toolbar = rootView.findViewById(id);
                                                                                                            if (toolbar != null) {
                                                                                                                id = ViewIds.header_text;
                                                                                                                TextView headerText = rootView.findViewById(id);
                                                                                                                if (headerText != null) {
                                                                                                                    id = ViewIds.caption_text;
                                                                                                                    // caption_text is required here, between header_text
                                                                                                                    // and the labels, and is not stored.
                                                                                                                    TextView captionText = rootView.findViewById(id);
                                                                                                                    if (captionText != null) {
                                                                                                                        id = ViewIds.label_one;
                                                                                                                        TextView labelOne = rootView.findViewById(id);
                                                                                                                        if (labelOne != null) {
                                                                                                                            id = ViewIds.label_two;
                                                                                                                            TextView labelTwo = rootView.findViewById(id);
                                                                                                                            if (labelTwo != null) {
                                                                                                                                id = ViewIds.label_three;
                                                                                                                                TextView labelThree = rootView.findViewById(id);
                                                                                                                                if (labelThree != null) {
                                                                                                                                    id = ViewIds.label_four;
                                                                                                                                    TextView labelFour = rootView.findViewById(id);
                                                                                                                                    if (labelFour != null) {
                                                                                                                                        id = ViewIds.title_text;
                                                                                                                                        // Of the 16 TextView lookups, only title_text,
                                                                                                                                        // subtitle_text and body_text reach fields.
                                                                                                                                        TextView titleText = rootView.findViewById(id);
                                                                                                                                        if (titleText != null) {
                                                                                                                                            id = ViewIds.title_detail;
                                                                                                                                            TextView titleDetail = rootView.findViewById(id);
                                                                                                                                            if (titleDetail != null) {
                                                                                                                                                id = ViewIds.subtitle_text;
                                                                                                                                                // subtitleText, subtitle_detail and bodyText follow
                                                                                                                                                // in that order, so a missing subtitle_detail is
                                                                                                                                                // reported before a missing body_text.
                                                                                                                                                TextView subtitleText = rootView.findViewById(id);
                                                                                                                                                if (subtitleText != null) {
                                                                                                                                                    id = ViewIds.subtitle_detail;
                                                                                                                                                    TextView subtitleDetail = rootView.findViewById(id);
                                                                                                                                                    if (subtitleDetail != null) {
                                                                                                                                                        id = ViewIds.body_text;
                                                                                                                                                        TextView bodyText = rootView.findViewById(id);
                                                                                                                                                        if (bodyText != null) {
                                                                                                                                                            id = ViewIds.footer_text_one;
                                                                                                                                                            TextView footerTextOne = rootView.findViewById(id);
                                                                                                                                                            if (footerTextOne != null) {
                                                                                                                                                                id = ViewIds.footer_text_two;
                                                                                                                                                                TextView footerTextTwo = rootView.findViewById(id);
                                                                                                                                                                if (footerTextTwo != null) {
                                                                                                                                                                    id = ViewIds.note_text_one;
                                                                                                                                                                    TextView noteTextOne = rootView.findViewById(id);
                                                                                                                                                                    if (noteTextOne != null) {
                                                                                                                                                                        id = ViewIds.note_text_two;
                                                                                                                                                                        TextView noteTextTwo = rootView.findViewById(id);
                                                                                                                                                                        if (noteTextTwo != null) {
                                                                                                                                                                            id = ViewIds.bottom_text;
                                                                                                                                                                            TextView bottomText = rootView.findViewById(id);
                                                                                                                                                                            // bottom_text is the last check and is reached only
                                                                                                                                                                            // when the 41 lookups before it returned views.
                                                                                                                                                                            if (bottomText != null) {
                                                                                                                                                                                // rootView is cast to MotionLayout only here; the
                                                                                                                                                                                // argument order must match the constructor's
                                                                                                                                                                                // parameter list one for one.
                                                                                                                                                                                return new TemplateBinding((MotionLayout)rootView, animationView, appBar, headerLayout, logo, badgeIcon, closeIcon, iconStart, itemIconOne, itemIconTwo, itemIconThree, itemIconFour, iconEnd, iconBadge, container, topDivider, middleDivider, bottomDivider, footerDivider, contentLayout, nativeAdView, optionOne, optionTwo, optionThree, optionFour, scrollView, toolbar, headerText, captionText, labelOne, labelTwo, labelThree, labelFour, titleText, titleDetail, subtitleText, subtitleDetail, bodyText, footerTextOne, footerTextTwo, noteTextOne, noteTextTwo, bottomText);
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

        // Only the fall-through from a failed check reaches this point. getResourceName gives id
        // in package:type/entry form and itself throws Resources.NotFoundException if id maps to
        // no resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // Names just the first missing view in lookup order; callers that handle a mismatched
        // layout must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Detached inflation: with no parent, layout attributes on the root element are not applied,
     * and the caller must add getRoot() to a view hierarchy itself.
     */
    public static TemplateBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false keeps the overload below from touching parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the new MotionLayout, then attaches
     * by hand when asked. parent must be non-null whenever attachToParent is true, or addView
     * throws NullPointerException.
     */
    public static TemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if non-null, supplies the LayoutParams type for the root's layout attributes;
        // passing true instead would make inflate return parent, and bind would then cast parent.
        View root = inflater.inflate(LayoutIds.template, parent, false);
        if (attachToParent) {
            // Appends root as the last child of parent, using the LayoutParams set during
            // inflation.
            parent.addView(root);
        }

        // Binding happens after attaching, so a failing bind leaves root in parent.
        return bind(root);
    }

    /**
     * Covariant override that narrows ViewBinding's View return type to MotionLayout.
     */
    @Override
    public MotionLayout getRoot() {
        // Returns the stored root; repeated calls give the same object.
        return this.rootView;
    }
}
