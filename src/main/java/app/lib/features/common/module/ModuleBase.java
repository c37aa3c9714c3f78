/*
 * Subclasses return their features as ModuleInterface entries from getModules and put their set-up
 * in initialize, which receives the Application.
 */
package app.lib.features.common.module;

import android.app.Application;

import java.util.List;

import app.res.feature.ModuleInterface;

/**
 * A feature module: the features it brings and its set-up, run once from the Application.
 */
public abstract class ModuleBase {

    public abstract List<ModuleInterface> getModules();

    public abstract void initialize(Application application);
}
