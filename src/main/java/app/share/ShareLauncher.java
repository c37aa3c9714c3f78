/*
 * Maps each AppType to its cleaner Activity class and either starts that screen or checks that it
 * resolves. screenOf holds the one mapping that both use; MEDIA_FILES takes the default branch to
 * MediaFileActivity.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rc.features.mediacleaner.socialmediacleaner.facebook.ui.FacebookActivity;
import com.rc.features.mediacleaner.socialmediacleaner.filecleaner.ui.MediaFileActivity;
import com.rc.features.mediacleaner.socialmediacleaner.instagram.ui.InstagramActivity;
import com.rc.features.mediacleaner.socialmediacleaner.messenger.ui.MessengerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.skype.ui.SkypeActivity;
import com.rc.features.mediacleaner.socialmediacleaner.snapchat.ui.SnapchatCleanerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.telegram.ui.TelegramActivity;
import com.rc.features.mediacleaner.socialmediacleaner.viber.ui.ViberCleanerActivity;
import com.rc.features.mediacleaner.socialmediacleaner.whatsapp.ui.WhatsAppActivity;

/** Starts the cleaner screen of an AppType. */
public final class ShareLauncher {
    private final Context context;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    public void open(AppType type, String callerActivity) {
        Intent intent = new Intent(context, screenOf(type));
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK. From an Activity, the screen joins
        // that Activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity throws ActivityNotFoundException when the screen cannot be resolved;
        // isAvailable lets callers check first.
        context.startActivity(intent);
    }

    /** Whether the type's screen is declared, so that open can start it. */
    public boolean isAvailable(AppType type) {
        // resolveActivity returns null when no component matches the explicit class, for example
        // when it is absent from the manifest.
        return new Intent(context, screenOf(type)).resolveActivity(context.getPackageManager()) != null;
    }

    private static Class<? extends Activity> screenOf(AppType type) {
        switch (type) {
            case WHATSAPP: return WhatsAppActivity.class;
            case SKYPE: return SkypeActivity.class;
            case FACEBOOK: return FacebookActivity.class;
            case SNAPCHAT: return SnapchatCleanerActivity.class;
            case INSTAGRAM: return InstagramActivity.class;
            case VIBER: return ViberCleanerActivity.class;
            case TELEGRAM: return TelegramActivity.class;
            case MESSENGER: return MessengerActivity.class;
            default: return MediaFileActivity.class;
        }
    }
}
