/*
 * Binds the views of one inflated layout, rooted at a ConstraintLayout, to typed final fields so
 * callers can reach them without their own lookups. Both inflate overloads end in bind, and bind
 * may also be called directly on a root that was inflated elsewhere. bind looks up 42 views by ID
 * in a fixed order and builds the binding only when every one of them exists. The first absent
 * view ends the search and is reported by resource name in a NullPointerException. Fields are
 * assigned once in the private constructor, so an instance keeps pointing at the views of the tree
 * it was built from, whose root getRoot returns.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.rc.features.common.nativetemplate.TemplateView;

import app.feature.main.ui.ViewIds;
import app.feature.main.ui.LayoutIds;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding is non-null.
 */
public final class ButtonsBinding implements ViewBinding {
    /**
     * Kept private and typed as the ConstraintLayout that bind casts the root to; getRoot is its
     * only reader.
     */
    private final ConstraintLayout rootView;
    /**
     * Found under ViewIds.action_button; the widget at that ID must be a Button or a subclass, or
     * bind throws ClassCastException at the lookup.
     */
    public final Button actionButton;
    /**
     * Found under ViewIds.animation_view, the first ID bind checks, so when several views are
     * missing and this is one of them, it is the one reported.
     */
    public final LottieAnimationView animationView;
    /**
     * Holds the view with ID main_image; the field name does not follow that ID, so search the
     * layout for main_image, not a background entry, when editing it.
     */
    public final ImageView backgroundImage;
    /**
     * Holds the view with ID badge_icon.
     */
    public final ImageView iconBadge;
    /**
     * Holds the view with ID first_icon.
     */
    public final ImageView iconLeft;
    /**
     * Holds the view with ID second_icon.
     */
    public final ImageView iconRight;
    /**
     * Typed as plain View, so any widget class at top_bar satisfies the lookup; only its presence
     * is required.
     */
    public final View topBar;
    /**
     * Holds first_thumbnail; thumbnailTwo holds second_thumbnail.
     */
    public final ImageView thumbnailOne;
    public final ImageView thumbnailTwo;
    /**
     * dividerOne to dividerFour map in order to divider_one through divider_four and, as plain
     * Views, accept any widget class at those IDs.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    /**
     * Inner layout under content_layout, a separate view from the root ConstraintLayout held in
     * rootView.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Found under native_ad_view and typed as TemplateView, so the layout must place that class or
     * a subclass at this ID.
     */
    public final TemplateView nativeAdView;
    /**
     * optionOne to optionFour map in order to option_one through option_four; bind only finds them
     * and sets no state on them.
     */
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    /**
     * The androidx appcompat Toolbar found under ViewIds.toolbar.
     */
    public final Toolbar toolbar;
    /**
     * Holds the view with ID title_text; the title_detail view that follows it in lookup order is
     * required but not stored.
     */
    public final TextView titleText;
    /**
     * Holds the view with ID subtitle_text, not a body ID, so changes to that text view in the
     * layout show up through this field.
     */
    public final TextView bodyText;

    /**
     * Receives the root and all 42 views bind found, in bind's lookup order, but stores only the
     * root and the 22 views that have a field. appBar, headerLayout, bodyLayout, the item icons,
     * scrollContainer and the extra text views end here. bind still enforces their presence, so
     * removing one from the layout makes bind throw even though no caller can read it. Many
     * neighbouring parameters share a type, so a reordering that is not mirrored in bind's call
     * still compiles and silently swaps views.
     */
    private ButtonsBinding(ConstraintLayout rootView, LottieAnimationView animationView, AppBarLayout appBar, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, Button actionButton, ImageView backgroundImage, View topBar, ImageView iconBadge, ImageView iconLeft, ImageView iconRight, ImageView itemIconOne, ImageView itemIconTwo, ImageView itemIconThree, ImageView itemIconFour, ImageView thumbnailOne, ImageView thumbnailTwo, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, ConstraintLayout contentLayout, TemplateView nativeAdView, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, NestedScrollView scrollContainer, Toolbar toolbar, TextView headerText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView titleText, TextView titleDetail, TextView bodyText, TextView subtitleDetail, TextView footerTextOne, TextView footerTextTwo, TextView noteTextOne, TextView noteTextTwo, TextView bottomText) {
        // The root is stored as given; bind has already cast it, so no check happens here.
        this.rootView = rootView;
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.backgroundImage = backgroundImage;
        this.topBar = topBar;
        this.iconBadge = iconBadge;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.contentLayout = contentLayout;
        this.nativeAdView = nativeAdView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Each findViewById sits inside the non-null check of the previous one, and the only return is
     * in the innermost branch, so a binding is built only when all 42 lookups succeed.
     * findViewById searches rootView itself and all its descendants, so the IDs may sit at any
     * depth; if an ID occurs more than once, the first match found is used. rootView must be a
     * ConstraintLayout, otherwise the cast at construction throws ClassCastException after every
     * lookup has passed.
     */
    public static ButtonsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails, control drops out of every
        // nested block with id still holding the ID that was not found. The message built after
        // the nesting relies on this assign-then-look-up order.
        int id = ViewIds.animation_view;
        // The generic findViewById takes its type from this variable; a view of another class
        // under this ID throws ClassCastException here instead of yielding null.
        LottieAnimationView animationView = rootView.findViewById(id);
        // A null here skips every later lookup and goes straight to the throw at the end.
        if (animationView != null) {
            id = ViewIds.app_bar;
            // Example: a layout without app_bar passes the first check, gets null here, skips the
            // if, and leaves bind with id equal to ViewIds.app_bar, so the exception names that
            // resource.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar != null) {
                id = ViewIds.header_layout;
                // headerLayout and bodyLayout are found and checked only; no field keeps them.
                ConstraintLayout headerLayout = rootView.findViewById(id);
                if (headerLayout != null) {
                    id = ViewIds.body_layout;
                    ConstraintLayout bodyLayout = rootView.findViewById(id);
                    if (bodyLayout != null) {
                        id = ViewIds.action_button;
                        Button actionButton = rootView.findViewById(id);
                        if (actionButton != null) {
                            id = ViewIds.main_image;
                            // The order of these lookups, not the order of the fields, decides
                            // which ID is reported when several are missing; here main_image is
                            // checked before top_bar.
                            ImageView backgroundImage = rootView.findViewById(id);
                            if (backgroundImage != null) {
                                id = ViewIds.top_bar;
                                View topBar = rootView.findViewById(id);
                                if (topBar != null) {
                                    id = ViewIds.badge_icon;
                                    ImageView iconBadge = rootView.findViewById(id);
                                    if (iconBadge != null) {
                                        id = ViewIds.first_icon;
                                        ImageView iconLeft = rootView.findViewById(id);
                                        if (iconLeft != null) {
                                            id = ViewIds.second_icon;
                                            ImageView iconRight = rootView.findViewById(id);
                                            if (iconRight != null) {
                                                id = ViewIds.item_icon_one;
                                                // The four item icons must exist for the chain to
                                                // continue, but they are only passed to the
                                                // constructor.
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
                                                                ImageView thumbnailOne = rootView.findViewById(id);
                                                                if (thumbnailOne != null) {
                                                                    id = ViewIds.second_thumbnail;
                                                                    ImageView thumbnailTwo = rootView.findViewById(id);
                                                                    if (thumbnailTwo != null) {
                                                                        id = ViewIds.divider_one;
                                                                        // Dividers are checked one through four in order, so
                                                                        // a layout missing both divider_two and divider_four
                                                                        // reports only divider_two.
                                                                        View dividerOne = rootView.findViewById(id);
                                                                        if (dividerOne != null) {
                                                                            id = ViewIds.divider_two;
                                                                            View dividerTwo = rootView.findViewById(id);
                                                                            if (dividerTwo != null) {
                                                                                id = ViewIds.divider_three;
                                                                                View dividerThree = rootView.findViewById(id);
                                                                                if (dividerThree != null) {
                                                                                    id = ViewIds.divider_four;
                                                                                    View dividerFour = rootView.findViewById(id);
                                                                                    if (dividerFour != null) {
                                                                                        id = ViewIds.content_layout;
                                                                                        ConstraintLayout contentLayout = rootView.findViewById(id);
                                                                                        if (contentLayout != null) {
                                                                                            id = ViewIds.native_ad_view;
                                                                                            TemplateView nativeAdView = rootView.findViewById(id);
                                                                                            if (nativeAdView != null) {
                                                                                                id = ViewIds.option_one;
                                                                                                // The four options are checked in numeric order, and
                                                                                                // all of them must exist for bind to succeed.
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
                                                                                                                id = ViewIds.scroll_container;
                                                                                                                // scrollContainer uses the scroll_container ID and
                                                                                                                // is required but not stored.
                                                                                                                NestedScrollView scrollContainer = rootView.findViewById(id);
                                                                                                                if (scrollContainer != null) {
                                                                                                                    id = ViewIds.toolbar;
                                                                                                                    // toolbar is the only view from this stretch of the
                                                                                                                    // chain that gets a field; the scroll container
                                                                                                                    // before it and the header and label texts after it
                                                                                                                    // are checked only.
                                                                                                                    Toolbar toolbar = rootView.findViewById(id);
                                                                                                                    if (toolbar != null) {
                                                                                                                        id = ViewIds.header_text;
                                                                                                                        TextView headerText = rootView.findViewById(id);
                                                                                                                        if (headerText != null) {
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
                                                                                                                                            // titleText and bodyText are the only two of the
                                                                                                                                            // fourteen TextView lookups that reach fields.
                                                                                                                                            TextView titleText = rootView.findViewById(id);
                                                                                                                                            if (titleText != null) {
                                                                                                                                                id = ViewIds.title_detail;
                                                                                                                                                TextView titleDetail = rootView.findViewById(id);
                                                                                                                                                if (titleDetail != null) {
                                                                                                                                                    id = ViewIds.subtitle_text;
                                                                                                                                                    // subtitle_text feeds bodyText; the subtitle_detail
                                                                                                                                                    // lookup right after it is checked only.
                                                                                                                                                    TextView bodyText = rootView.findViewById(id);
                                                                                                                                                    if (bodyText != null) {
                                                                                                                                                        id = ViewIds.subtitle_detail;
                                                                                                                                                        TextView subtitleDetail = rootView.findViewById(id);
                                                                                                                                                        if (subtitleDetail != null) {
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
                                                                                                                                                                            // bottom_text is the last check, reached only after
                                                                                                                                                                            // the 41 lookups before it all returned non-null.
                                                                                                                                                                            TextView bottomText = rootView.findViewById(id);
                                                                                                                                                                            if (bottomText != null) {
                                                                                                                                                                                // The cast of rootView happens only here, after
                                                                                                                                                                                // every lookup has passed; the arguments must follow
                                                                                                                                                                                // the constructor's parameter order exactly.
                                                                                                                                                                                return new ButtonsBinding((ConstraintLayout)rootView, animationView, appBar, headerLayout, bodyLayout, actionButton, backgroundImage, topBar, iconBadge, iconLeft, iconRight, itemIconOne, itemIconTwo, itemIconThree, itemIconFour, thumbnailOne, thumbnailTwo, dividerOne, dividerTwo, dividerThree, dividerFour, contentLayout, nativeAdView, optionOne, optionTwo, optionThree, optionFour, scrollContainer, toolbar, headerText, labelOne, labelTwo, labelThree, labelFour, titleText, titleDetail, bodyText, subtitleDetail, footerTextOne, footerTextTwo, noteTextOne, noteTextTwo, bottomText);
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

        // Reached only when some lookup returned null, since the one success path returns inside
        // the nesting. getResourceName turns id into a package:type/entry string. It throws
        // Resources.NotFoundException for an id with no resource, which would replace the intended
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, even when several are absent;
        // callers that want to handle a layout mismatch must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so layout attributes on the layout's root element are not applied,
     * and the returned tree stays detached until the caller adds getRoot() somewhere.
     */
    public static ButtonsBinding inflate(LayoutInflater inflater) {
        // Uses null and false, the one combination under which parent is never dereferenced, since
        // addView runs only when attachToParent is true.
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies LayoutParams built from the root's layout attributes
     * during inflation; attaching, if requested, happens afterwards by hand. Passing
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static ButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root; with true it would return
        // parent, and bind would then search and cast parent instead.
        View root = inflater.inflate(LayoutIds.buttons, parent, false);
        if (attachToParent) {
            // addView keeps the LayoutParams that inflate already set on root and appends root as
            // the parent's last child.
            parent.addView(root);
        }

        // bind runs after attaching, so if it throws, root is already in parent.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout through a covariant override.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance on each call; nothing here inflates again.
        return this.rootView;
    }
}
