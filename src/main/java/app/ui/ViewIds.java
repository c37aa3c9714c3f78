/*
 * Gives the view bindings one class of constants for the view ids they look up. Each field holds
 * the same int as the R.id field of the same name. Renaming a field here leaves the ids unchanged,
 * but every binding that reads the field must follow the new name.
 */
package app.ui;

import com.obrelio.cleaner.R;

/** View ids that the view bindings look up, pointed at R. */
public final class ViewIds {
    /**
     * Fields are in text sort order; adding new ones in place makes duplicates easy to spot.
     */
    public static final int appBar = R.id.appBar;
    public static final int badge = R.id.badge;
    public static final int button = R.id.button;
    public static final int caption = R.id.caption;
    public static final int centerIcon = R.id.centerIcon;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int detailText = R.id.detailText;
    public static final int endIcon = R.id.endIcon;
    public static final int extraText = R.id.extraText;
    public static final int footer = R.id.footer;
    public static final int footnote = R.id.footnote;
    public static final int frame = R.id.frame;
    /**
     * The guidelines sort as text, so guideline10 and guideline11 come before guideline2. The
     * plain guideline is a separate id, and there is no guideline1.
     */
    public static final int guideline = R.id.guideline;
    public static final int guideline10 = R.id.guideline10;
    public static final int guideline11 = R.id.guideline11;
    public static final int guideline2 = R.id.guideline2;
    public static final int guideline3 = R.id.guideline3;
    public static final int guideline4 = R.id.guideline4;
    public static final int guideline5 = R.id.guideline5;
    public static final int guideline6 = R.id.guideline6;
    public static final int guideline7 = R.id.guideline7;
    public static final int guideline8 = R.id.guideline8;
    public static final int guideline9 = R.id.guideline9;
    public static final int headerIcon = R.id.headerIcon;
    public static final int icon = R.id.icon;
    /**
     * The ordinal icons also sort as text, so Fifth comes before First; there are five of them.
     */
    public static final int iconFifth = R.id.iconFifth;
    public static final int iconFirst = R.id.iconFirst;
    public static final int iconFourth = R.id.iconFourth;
    public static final int iconSecond = R.id.iconSecond;
    public static final int iconThird = R.id.iconThird;
    public static final int imageLeft = R.id.imageLeft;
    public static final int imageRight = R.id.imageRight;
    /**
     * There are four label ids and five value ids.
     */
    public static final int labelFour = R.id.labelFour;
    public static final int labelOne = R.id.labelOne;
    public static final int labelThree = R.id.labelThree;
    public static final int labelTwo = R.id.labelTwo;
    public static final int list = R.id.list;
    public static final int loader = R.id.loader;
    public static final int pager = R.id.pager;
    public static final int panel = R.id.panel;
    public static final int playerView = R.id.playerView;
    /**
     * progress and progressBar are two distinct ids.
     */
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int secondaryText = R.id.secondaryText;
    public static final int separator = R.id.separator;
    public static final int startIcon = R.id.startIcon;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int valueFive = R.id.valueFive;
    public static final int valueFour = R.id.valueFour;
    public static final int valueOne = R.id.valueOne;
    public static final int valueThree = R.id.valueThree;
    public static final int valueTwo = R.id.valueTwo;

    private ViewIds() {
    }
}
