/*
 * Implemented by screens that register through RocketCleanerApplication.addListener to get the
 * bound shield service and to hear, through onIdle, that it has disconnected.
 */
package com.obrelio.cleaner.core.model;

import com.obrelio.cleaner.problems.services.MonitorShieldService;

/**
 * Told by RocketCleanerApplication when MonitorShieldService is bound, and when it is gone again.
 */
public interface MonitoringListener
{
    void onIdle();

    void onServiceBound(MonitorShieldService service);
}
