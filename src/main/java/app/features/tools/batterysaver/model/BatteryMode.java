/*
 * Each mode carries an id set by hand rather than its ordinal, so reordering the constants leaves
 * stored ids unchanged.
 */
package app.features.tools.batterysaver.model;

/**
 * The battery saver's modes, stored by id in BatterySaverPrefs.
 */
public enum BatteryMode {
    GENERAL(0),
    SAVING(1),
    EXTREME(2);

    private final int id;

    BatteryMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
