/*
 * Two literal int constants, which javac inlines into every class that uses them.
 */
package app.tasks.resources;

/** @noinspection ALL*/
public final class ResourceIds {
    public static final int entry2 = 2131427330;
    public static final int entry25 = 2131427353;
}
