/*
 * Pairs an index with a one-element attribute id array; index 0 selects its only entry.
 */
package app.res;

public final class StyleableAttrs {
    public static final int attributeIndex = 0;
    public static final int[] attributeIds = {2130969100};
}
