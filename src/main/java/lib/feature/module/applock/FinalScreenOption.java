/*
 * An enum with the single value DEFAULT.
 */
package lib.feature.module.applock;

/** Look of the final screen that a feature opens; the app lock uses the default one. */
public enum FinalScreenOption {
    DEFAULT
}
