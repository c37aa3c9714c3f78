/*
 * Lists view ids under the same camelCase names R uses, one constant per id; the private
 * constructor keeps the class a holder only.
 */
package app.features.tools.batterysaver;

import com.obrelio.cleaner.R;

/** View ids that the view bindings look up, pointed at R. */
public final class ViewIds {
    /**
     * actionButton, captionText, headerText, subtitleText and titleText point at the same R.id
     * values as the matching entries in app.feature.main.ui.ViewIds, since ids are app-wide.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int batteryText = R.id.batteryText;
    public static final int captionText = R.id.captionText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int detailText = R.id.detailText;
    public static final int durationText = R.id.durationText;
    public static final int footerText = R.id.footerText;
    public static final int headerText = R.id.headerText;
    public static final int hintText = R.id.hintText;
    public static final int labelText = R.id.labelText;
    public static final int levelText = R.id.levelText;
    public static final int modeText = R.id.modeText;
    public static final int noteText = R.id.noteText;
    public static final int percentText = R.id.percentText;
    public static final int primaryIcon = R.id.primaryIcon;
    public static final int secondaryIcon = R.id.secondaryIcon;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int summaryText = R.id.summaryText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int unitText = R.id.unitText;
    /**
     * Fields are in alphabetical order, so a new id goes in by its name.
     */
    public static final int valueText = R.id.valueText;

    private ViewIds() {
    }
}
