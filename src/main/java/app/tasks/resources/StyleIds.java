/*
 * One literal int constant, which javac inlines into every class that uses it.
 */
package app.tasks.resources;

public final class StyleIds {
    public static final int entry0 = 2131820544;
}
