/*
 * Stores a find-bar position as its ordinal, so reordering the constants changes saved settings.
 */
package unnamed;

/**
 * Where the find bar opens; stored in the settings as its value.
 */
public enum FindPosition {
    Top, SeparateWindow;

    public static int getValue(final FindPosition position) {
        return position.ordinal();
    }
}
