/*
 * Collects the layout resource ids that the view bindings inflate as named constants; each field
 * is the same int as the R.layout field it points to.
 */
package app.ui;

import com.obrelio.cleaner.R;

/** Layouts that the view bindings inflate, pointed at R. */
public final class Layouts {
    public static final int cardItem = R.layout.card_item;
    public static final int listScreen = R.layout.list_screen;
    public static final int loaderScreen = R.layout.loader_screen;
    public static final int pagerScreen = R.layout.pager_screen;
    public static final int playerScreen = R.layout.player_screen;
    public static final int statsScreen = R.layout.stats_screen;

    private Layouts() {
    }
}
