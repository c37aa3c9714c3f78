/*
 * Names three drawable resource ids; each is an int to pass wherever a drawable resource id is
 * taken.
 */
package app.notification;

import com.obrelio.cleaner.R;

/**
 * The notification manager's drawables.
 */
public final class ResourceIds {
    public static final int ic_back_white = R.drawable.ic_back_white;
    public static final int ic_arrow_drop_down_32 = R.drawable.ic_arrow_drop_down_32;
    public static final int ic_arrow_drop_up_32 = R.drawable.ic_arrow_drop_up_32;
}
