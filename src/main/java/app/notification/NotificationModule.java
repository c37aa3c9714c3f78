package app.notification;

import android.app.Application;

import java.util.List;

import kotlin.u.l_2;

import app.lib.features.common.module.ModuleBase;
import app.lib.features.common.module.ModuleInterface;
import app.lib.features.notification.feature.NotificationFeature;

/**
 * Singleton module. Its name and tag live in static fields, so they are shared by every user of
 * INSTANCE.
 */
public final class NotificationModule extends ModuleBase {
    public static final NotificationModule INSTANCE = new NotificationModule();
    private static String moduleName;
    private static String moduleTag;

    private NotificationModule() {}

    @Override
    public List<ModuleInterface> getModules() {
        return l_2.h(new ModuleInterface[]{NotificationFeature.MODULE});
    }

    @Override
    public void initialize(Application application) {
        kotlin.z.d.k.e(application, "application");
        NotificationManagerHolder.Companion.init(application);
    }

    /**
     * Null until setModuleName is called.
     */
    public final String getModuleName() {
        return moduleName;
    }

    public final String getModuleTag() {
        return moduleTag;
    }

    public final void setModuleName(String str) {
        moduleName = str;
    }
}
