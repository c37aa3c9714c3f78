/*
 * Answers whether each cleaner is available. isMediaAvailable reads the external storage state,
 * and isInstalled asks the PackageManager for the package name held by the AppType's cleaner
 * config.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.cleaner.core.cleanup.sources.base.config.AppConfig;
import app.cleaner.messenger.MessengerConfig;
import app.cleaner.skype.app.SkypeConfig;
import app.cleaner.snapchat.app.SnapchatConfig;
import app.cleaner.telegram.app.TelegramConfig;
import app.viber.config.ViberAppConfig;
import app.whatsapp.config.WhatsAppAppConfig;
import cleaner.facebook.FacebookConfig;
import cleaner.instagram.config.InstagramConfig;
import cleaner.media.config.MediaConfig;

/** Tells which cleaners can show anything: an app's when it is installed, media's when storage is there. */
public final class ShareChecker {
    private final Context context;

    public ShareChecker(Context context) {
        this.context = context;
    }

    public boolean isMediaAvailable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as available, as well as a writable one.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public boolean isInstalled(AppType type) {
        try {
            // Flags 0 asks only for basic package info; a missing package throws, and that
            // exception is what turns into false.
            context.getPackageManager().getPackageInfo(configOf(type).getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A new config is built on every call. MEDIA_FILES falls to the default branch, so its package
     * check uses MediaConfig.
     */
    private static AppConfig configOf(AppType type) {
        switch (type) {
            case WHATSAPP: return new WhatsAppAppConfig();
            case SKYPE: return new SkypeConfig();
            case FACEBOOK: return new FacebookConfig();
            case SNAPCHAT: return new SnapchatConfig();
            case INSTAGRAM: return new InstagramConfig();
            case VIBER: return new ViberAppConfig();
            case TELEGRAM: return new TelegramConfig();
            case MESSENGER: return new MessengerConfig();
            default: return new MediaConfig();
        }
    }
}
