/*
 * Names three layout ids in camelCase for the snake_case R entries; the private constructor keeps
 * the class a holder.
 */
package app.res;

import com.obrelio.cleaner.R;

/** Layouts that the view bindings inflate, pointed at R. */
public final class ScreenLayouts {
    public static final int homeScreen = R.layout.home_screen;
    public static final int itemCard = R.layout.item_card;
    public static final int nativeTemplate = R.layout.native_template;

    private ScreenLayouts() {
    }
}
