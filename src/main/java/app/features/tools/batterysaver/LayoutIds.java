/*
 * Names the battery saver's single layout id; the private constructor leaves the class a holder
 * only.
 */
package app.features.tools.batterysaver;

import com.obrelio.cleaner.R;

/** Layouts that the view bindings inflate, pointed at R. */
public final class LayoutIds {
    public static final int modeItem = R.layout.mode_item;

    private LayoutIds() {
    }
}
