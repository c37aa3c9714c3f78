/*
 * Describes the CPU cooler as a singleton feature whose id, title and icon all come from the
 * CPU_COOLER entry of AppIdentifier. launch opens the cooldown screen through FeatureRegistry
 * under the key "cpu_cooler".
 */
package com.obrelio.cleaner.misc.features;

import android.content.Context;

import app.res.feature.ModuleInterface;
import app.res.feature.FeatureRegistry;
import app.res.feature.apps.AppIdentifier;

/**
 * The CPU cooler.
 */
public final class CpuCoolerFeature implements ModuleInterface {
    public static final CpuCoolerFeature INSTANCE = new CpuCoolerFeature();

    private CpuCoolerFeature() {}

    @Override
    public String getId() {
        return AppIdentifier.CPU_COOLER.getId();
    }

    @Override
    public int getTitle() {
        return AppIdentifier.CPU_COOLER.getTitle();
    }

    @Override
    public Integer getIcon() {
        return AppIdentifier.CPU_COOLER.getIcon();
    }

    @Override
    public void launch(Context context, String source, String callerActivity, Object fragmentOrActivity) {
        // The key is "cpu_cooler", while the activity lives in the cooldown package and is named
        // only as a string.
        FeatureRegistry.startScreen(context, source, "cpu_cooler", "com.obrelio.cleaner.activities.cooldown.CooldownActivity");
    }
}
