/*
 * Holds the media cleaner's icon as a boxed constant for shared use.
 */
package app.share;

import com.obrelio.cleaner.R;

public final class AppConstants {
    public static final Integer MEDIA_CLEANER_ICON = R.drawable.ic_feature_media_cleaner;

    private AppConstants() {
    }
}
