/*
 * Binds the item card layout to typed fields. inflate creates the layout, optionally attaches it,
 * and passes the root to bind, which finds six required children by id in order and throws a
 * NullPointerException naming the first id not found. The root must be a ConstraintLayout; it is
 * both getRoot's value and the cardLayout argument.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.features.tools.home.IdResources;
import app.res.ScreenLayouts;

public final class ItemCardBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * cardLayout is the root passed a second time and is not stored.
     */
    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull Button actionButton, @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout cardLayout, @NonNull TextView titleText, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // i is updated before every lookup so the error message below can name whichever id
        // failed.
        int i = IdResources.itemDivider;
        View dividerView = rootView.findViewById(i);
        if (dividerView != null) {
            i = IdResources.actionButton;
            Button actionButton = (Button) rootView.findViewById(i);
            if (actionButton != null) {
                i = IdResources.iconImage;
                AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(i);
                if (iconImage != null) {
                    i = IdResources.closeIcon;
                    AppCompatImageView closeIcon = (AppCompatImageView) rootView.findViewById(i);
                    if (closeIcon != null) {
                        // Cast without lookup; fails with ClassCastException if the root is not a
                        // ConstraintLayout, after the first four lookups succeed.
                        ConstraintLayout cardLayout = (ConstraintLayout) rootView;
                        // titleText comes from the id IdResources.primaryText.
                        i = IdResources.primaryText;
                        TextView titleText = (TextView) rootView.findViewById(i);
                        if (titleText != null) {
                            i = IdResources.descriptionText;
                            TextView descriptionText = (TextView) rootView.findViewById(i);
                            if (descriptionText != null) {
                                return new ItemCardBinding(cardLayout, dividerView, actionButton, iconImage, closeIcon, cardLayout, titleText, descriptionText);
                            }
                        }
                    }
                }
            }
        }
        // Example: a card lacking closeIcon ends the chain with i equal to IdResources.closeIcon,
        // so the message names that resource.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent's layout params apply; addView then attaches when
        // asked, and throws if parent is null.
        View root = inflater.inflate(ScreenLayouts.itemCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
