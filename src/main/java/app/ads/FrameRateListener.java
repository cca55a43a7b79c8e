/*
 * Told to update the frame rate for a given display.
 */
package app.ads;

import android.view.Display;

public interface FrameRateListener {
    void updateFrameRate(Display display);
}
