/*
 * Runs setup that needs an Android context.
 */
package app.ads;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
