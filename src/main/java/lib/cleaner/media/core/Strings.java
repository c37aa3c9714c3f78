/*
 * Gathers the string resource ids for the delete dialog's title, message and two buttons in one
 * place, and the private constructor keeps the class from being instantiated.
 */
package lib.cleaner.media.core;

import com.obrelio.cleaner.R;

/** Texts of the cleaners' delete dialog. */
public final class Strings {
    public static final int dialog_title = R.string.media_delete_title;
    public static final int dialog_message = R.string.media_delete_message;
    public static final int dialog_negative = R.string.media_delete_cancel;
    public static final int dialog_positive = R.string.media_delete_confirm;

    private Strings() {
    }
}
