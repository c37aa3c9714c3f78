/*
 * Registers the notification feature as a module. The single shared instance lists
 * NotificationFeature as its only sub-module, and when initialized with the Application it sets up
 * the process-wide NotificationComponent through NotificationManagerHolder.
 */
package app.notification;

import android.app.Application;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.lib.features.common.module.ModuleBase;
import app.notification.feature.NotificationFeature;
import app.res.feature.ModuleInterface;

public final class NotificationModule extends ModuleBase {
    public static final NotificationModule INSTANCE = new NotificationModule();
    private static String moduleName;
    private static String moduleTag;

    private NotificationModule() {}

    @Override
    public List<ModuleInterface> getModules() {
        return CollectionsKt.listOf(NotificationFeature.INSTANCE);
    }

    @Override
    public void initialize(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // The Application is passed as the Context, so the component keeps a reference that lives
        // as long as the process.
        NotificationManagerHolder.Companion.init(application);
    }

    public final String getModuleName() {
        return moduleName;
    }

    public final String getModuleTag() {
        return moduleTag;
    }

    public final void setModuleName(String name) {
        moduleName = name;
    }
}
