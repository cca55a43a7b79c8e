/*
 * Names one flag and the value it has until changed.
 */
package app.ads;

public final class FlagDefinition {
    public final String name;
    public final Object defaultValue;

    public FlagDefinition(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
