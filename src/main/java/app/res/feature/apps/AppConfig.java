/*
 * Lists the media cleaner tiles; every constant returns the same padding dimension.
 */
package app.res.feature.apps;

import com.obrelio.cleaner.R;

/** The media cleaners' home tiles: the padding around each tile's icon. */
public enum AppConfig {
    WHATSAPP, SKYPE, FACEBOOK, SNAPCHAT, INSTAGRAM, VIBER, TELEGRAM, MESSENGER, MEDIA_CLEANER;

    public int getPaddingRes() {
        return R.dimen.media_tile_padding;
    }
}
