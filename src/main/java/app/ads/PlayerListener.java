/*
 * Callbacks reporting new player parameters, a status change or a setting change.
 */
package app.ads;

public interface PlayerListener {
    void onParametersChanged(PlayerParameters parameters);

    void onStatusChanged(int status);

    void onSettingChanged(int setting);
}
