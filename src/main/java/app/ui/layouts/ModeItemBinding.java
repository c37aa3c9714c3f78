/*
 * Binds the battery saver mode item layout to typed fields. inflate creates the layout from
 * LayoutIds.modeItem and passes its root to bind, which finds 23 required children through ViewIds
 * in a fixed order, stopping at the first missing one with a NullPointerException that names its
 * id. Only when all are present is the root cast to ConstraintLayout and the binding built; the
 * constructor keeps 17 of the children plus the root, which getRoot returns.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.features.tools.batterysaver.LayoutIds;
import app.features.tools.batterysaver.ViewIds;

public final class ModeItemBinding implements ViewBinding {

    /**
     * Every field is non-null once constructed, because bind throws before building the binding if
     * any lookup fails.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView batteryText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView modeText;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final TextView percentText;

    /**
     * Not exposed as a field; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    // Some of the looked-up views are required by the layout but not kept as fields.
    private ModeItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull ImageView primaryIcon, @NonNull ImageView secondaryIcon, @NonNull TextView titleText, @NonNull TextView captionText, @NonNull TextView descriptionText, @NonNull TextView noteText, @NonNull TextView levelText, @NonNull TextView timeText, @NonNull TextView unitText, @NonNull TextView batteryText, @NonNull TextView statusText, @NonNull TextView durationText, @NonNull TextView percentText, @NonNull TextView headerText, @NonNull TextView detailText, @NonNull TextView hintText, @NonNull TextView summaryText, @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull TextView modeText, @NonNull TextView labelText, @NonNull TextView valueText) {
        // The six views dropped here are captionText, noteText, unitText, headerText, detailText
        // and summaryText; nothing else in this class reads them.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.levelText = levelText;
        this.timeText = timeText;
        this.batteryText = batteryText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.percentText = percentText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.modeText = modeText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @NonNull
    public static ModeItemBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so when a check fails it still holds the id of the
        // view that was not found.
        int i = ViewIds.actionButton;
        Button actionButton = (Button) rootView.findViewById(i);
        if (actionButton != null) {
            i = ViewIds.primaryIcon;
            ImageView primaryIcon = (ImageView) rootView.findViewById(i);
            if (primaryIcon != null) {
                i = ViewIds.secondaryIcon;
                ImageView secondaryIcon = (ImageView) rootView.findViewById(i);
                if (secondaryIcon != null) {
                    i = ViewIds.titleText;
                    TextView titleText = (TextView) rootView.findViewById(i);
                    if (titleText != null) {
                        // captionText must exist for bind to succeed but is not kept by the
                        // constructor.
                        i = ViewIds.captionText;
                        TextView captionText = (TextView) rootView.findViewById(i);
                        if (captionText != null) {
                            i = ViewIds.descriptionText;
                            TextView descriptionText = (TextView) rootView.findViewById(i);
                            if (descriptionText != null) {
                                // noteText is likewise required and then dropped.
                                i = ViewIds.noteText;
                                TextView noteText = (TextView) rootView.findViewById(i);
                                if (noteText != null) {
                                    i = ViewIds.levelText;
                                    TextView levelText = (TextView) rootView.findViewById(i);
                                    if (levelText != null) {
                                        i = ViewIds.timeText;
                                        TextView timeText = (TextView) rootView.findViewById(i);
                                        if (timeText != null) {
                                            // unitText is required here and never becomes a field.
                                            i = ViewIds.unitText;
                                            TextView unitText = (TextView) rootView.findViewById(i);
                                            if (unitText != null) {
                                                i = ViewIds.batteryText;
                                                TextView batteryText = (TextView) rootView.findViewById(i);
                                                if (batteryText != null) {
                                                    i = ViewIds.statusText;
                                                    TextView statusText = (TextView) rootView.findViewById(i);
                                                    if (statusText != null) {
                                                        i = ViewIds.durationText;
                                                        TextView durationText = (TextView) rootView.findViewById(i);
                                                        if (durationText != null) {
                                                            i = ViewIds.percentText;
                                                            TextView percentText = (TextView) rootView.findViewById(i);
                                                            if (percentText != null) {
                                                                // headerText is required but discarded by the
                                                                // constructor.
                                                                i = ViewIds.headerText;
                                                                TextView headerText = (TextView) rootView.findViewById(i);
                                                                if (headerText != null) {
                                                                    // detailText is required but discarded by the
                                                                    // constructor.
                                                                    i = ViewIds.detailText;
                                                                    TextView detailText = (TextView) rootView.findViewById(i);
                                                                    if (detailText != null) {
                                                                        i = ViewIds.hintText;
                                                                        TextView hintText = (TextView) rootView.findViewById(i);
                                                                        if (hintText != null) {
                                                                            // summaryText is the last of the six required views
                                                                            // that are not stored.
                                                                            i = ViewIds.summaryText;
                                                                            TextView summaryText = (TextView) rootView.findViewById(i);
                                                                            if (summaryText != null) {
                                                                                i = ViewIds.footerText;
                                                                                TextView footerText = (TextView) rootView.findViewById(i);
                                                                                if (footerText != null) {
                                                                                    i = ViewIds.subtitleText;
                                                                                    TextView subtitleText = (TextView) rootView.findViewById(i);
                                                                                    if (subtitleText != null) {
                                                                                        i = ViewIds.modeText;
                                                                                        TextView modeText = (TextView) rootView.findViewById(i);
                                                                                        if (modeText != null) {
                                                                                            i = ViewIds.labelText;
                                                                                            TextView labelText = (TextView) rootView.findViewById(i);
                                                                                            if (labelText != null) {
                                                                                                // valueText is the last of the 23 checks; reaching
                                                                                                // the constructor means every id resolved.
                                                                                                i = ViewIds.valueText;
                                                                                                TextView valueText = (TextView) rootView.findViewById(i);
                                                                                                if (valueText != null) {
                                                                                                    // The root is cast only after all 23 lookups
                                                                                                    // succeed, so a non-ConstraintLayout root with every
                                                                                                    // child present throws ClassCastException rather
                                                                                                    // than the missing-view error.
                                                                                                    return new ModeItemBinding((ConstraintLayout) rootView, actionButton, primaryIcon, secondaryIcon, titleText, captionText, descriptionText, noteText, levelText, timeText, unitText, batteryText, statusText, durationText, percentText, headerText, detailText, hintText, summaryText, footerText, subtitleText, modeText, labelText, valueText);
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
        // Example: with noteText and hintText both absent, the chain stops at noteText, so i holds
        // ViewIds.noteText and only that id is reported.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent's layout params apply; attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(LayoutIds.modeItem, parent, false);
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
        // Same object that bind cast from its argument.
        return this.rootView;
    }
}
