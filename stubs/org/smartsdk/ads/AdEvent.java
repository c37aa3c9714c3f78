// Stand-in for the SmartSDK ad event (not served): the only event this stand-in reports is a close.
package org.smartsdk.ads;

public enum AdEvent {
    CLOSED
}
