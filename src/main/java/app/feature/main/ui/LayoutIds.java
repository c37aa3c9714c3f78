/*
 * Names three layout resource ids as constants; the private constructor means the class is only
 * read, never instantiated.
 */
package app.feature.main.ui;

import com.obrelio.cleaner.R;

/** Layouts that the view bindings inflate, pointed at R. */
public final class LayoutIds {
    public static final int buttons = R.layout.buttons;
    public static final int template = R.layout.template;
    public static final int toolbar = R.layout.toolbar;

    private LayoutIds() {
    }
}
