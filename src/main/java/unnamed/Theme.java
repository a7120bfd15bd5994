/*
 * Holds a theme's name, the key by which the settings find it.
 */
package unnamed;

/**
 * A look of the GUI, stored in the settings by its name.
 */
public class Theme {
    public final String name;

    public Theme(final String name) {
        this.name = name;
    }
}
