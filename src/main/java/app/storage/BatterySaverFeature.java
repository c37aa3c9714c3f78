/*
 * Puts the battery saver on the home screen as a singleton feature whose id, title and icon come
 * from AppIdentifier.BATTERY_SAVER. It keeps every other ModuleInterface default, so it always
 * opens and asks for no permission.
 */
package app.storage;

import android.content.Context;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

/**
 * The battery saver.
 */
public final class BatterySaverFeature implements ModuleInterface {
    public static final BatterySaverFeature INSTANCE = new BatterySaverFeature();

    private BatterySaverFeature() {}

    @Override
    public String getId() {
        return AppIdentifier.BATTERY_SAVER.getId();
    }

    @Override
    public int getTitle() {
        return AppIdentifier.BATTERY_SAVER.getTitle();
    }

    @Override
    public Integer getIcon() {
        return AppIdentifier.BATTERY_SAVER.getIcon();
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // The screen is named by a class name string, so it is resolved when launched rather than
        // at compile time.
        FeatureRegistry.startScreen(context, source, "battery_saver", "com.obrelio.cleaner.activities.battery.BatteryEntryActivity");
    }
}
