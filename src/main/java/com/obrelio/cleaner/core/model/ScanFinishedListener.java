/*
 * A single callback run when a scan has finished; no result is passed.
 */
package com.obrelio.cleaner.core.model;

public interface ScanFinishedListener
{
    void onFinished();
}
