/*
 * Holds one integer constant, fixed at compile time, named for notification text.
 */
package app.notification;

public final class StringIds {
    public static final int notificationText = 2131689478;
}
