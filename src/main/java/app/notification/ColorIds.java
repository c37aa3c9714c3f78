/*
 * Holds one integer constant, fixed at compile time, named for notification color.
 */
package app.notification;

public final class ColorIds {
    public static final int notificationColor = 2131100416;
}
