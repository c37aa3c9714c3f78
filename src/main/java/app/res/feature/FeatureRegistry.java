/*
 * Holds every feature the app can open in one list, built once when INSTANCE is created: the fixed
 * features in order, then each social media cleaner. Lookups scan that list in order and return
 * the first match, so with a duplicate id or request code the earlier entry wins. A separate set
 * records the ids whose permission was refused, and the two callbacks add and remove them.
 * startScreen is static and works without the registry.
 */
package app.res.feature;

import android.content.Context;
import android.content.Intent;

import com.obrelio.cleaner.misc.Analytics;
import com.obrelio.cleaner.misc.features.AppManagerFeature;
import com.obrelio.cleaner.misc.features.JunkCleanerFeature;
import com.obrelio.cleaner.misc.features.AntivirusFeature;
import com.obrelio.cleaner.misc.features.CpuCoolerFeature;
import com.rc.features.applock.AppLockFeature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.notification.feature.NotificationFeature;
import app.res.feature.ids.provider.AdIdProvider;
import app.share.SocialMediaCleaners;
import app.storage.BatterySaverFeature;

/**
 * The registry of the features the home screens open, looked up by id or by the request code of
 * their permission request. It also keeps which features had a permission denied.
 */
public final class FeatureRegistry {
    public static final FeatureRegistry INSTANCE = new FeatureRegistry();

    private final List<ModuleInterface> features = new ArrayList<>();
    /**
     * Holds ids only; a repeated denial adds nothing, and granting an id that was never denied
     * changes nothing.
     */
    private final Set<String> denied = new HashSet<>();

    private FeatureRegistry() {
        // One line per feature.
        features.add(AntivirusFeature.INSTANCE);

        features.add(CpuCoolerFeature.INSTANCE);

        features.add(BatterySaverFeature.INSTANCE);

        features.add(AppManagerFeature.INSTANCE);

        features.add(JunkCleanerFeature.INSTANCE);

        features.add(NotificationFeature.INSTANCE);

        features.add(AppLockFeature.INSTANCE);

        // Cleaners come last, in the order SocialMediaCleaners gives them.
        for (ModuleInterface cleaner : SocialMediaCleaners.INSTANCE.getFeatures()) {
            features.add(cleaner);
        }
    }

    /** The feature with this id, or null when none has it. */
    public ModuleInterface getById(String id) {
        for (ModuleInterface feature : features) {
            // equals is called on each feature's id, not on the argument, so a null id returns
            // null rather than throwing.
            if (feature.getId().equals(id)) return feature;
        }
        return null;
    }

    /** The feature that asks for its permissions under this code, or null. */
    public ModuleInterface getByRequestCode(int requestCode) {
        for (ModuleInterface feature : features) {
            if (feature.getRequestCode() == requestCode) return feature;
        }
        return null;
    }

    public void onPermissionDenied(String id) {
        denied.add(id);
    }

    public void onPermissionGranted(String id) {
        denied.remove(id);
    }

    public boolean isPermissionDenied(String id) {
        return denied.contains(id);
    }

    /** Opens a feature's screen; the trigger is kept for its ads and the opening is logged. */
    public static void startScreen(Context context, String source, String name, String screenClass) {
        // The trigger is set before the activity starts, so it is already in place when the new
        // screen runs.
        AdIdProvider.setTrigger(source);
        Analytics.logEvent(context, "FeatureOpen", "name", name, "trigger", source);
        context.startActivity(new Intent().setClassName(context, screenClass));
    }
}
