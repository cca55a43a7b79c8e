/*
 * Holds one public int giving a player status, with no behavior.
 */
package app.ads;

public class PlayerStatus {
    public int status;
}
