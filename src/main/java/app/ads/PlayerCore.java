/*
 * Holds one public int, the player's current setting, with no behavior of its own.
 */
package app.ads;

public class PlayerCore {
    public int currentSetting;
}
