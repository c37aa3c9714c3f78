/*
 * A pair of callbacks for following real-time monitoring as it switches on and off.
 */
package com.obrelio.cleaner.antivirus.interfaces;

/**
 * Told by MonitoringService when real-time monitoring starts and stops.
 */
public interface MonitorClient
{
    void onMonitorStarted();

    void onMonitorStopped();
}
