/*
 * Holds one integer constant, fixed at compile time, named for notification style.
 */
package app.notification;

public final class StyleIds {
    public static final int notificationStyle = 2132017419;
}
