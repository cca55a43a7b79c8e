/*
 * Receives a request code and a success result.
 */
package app.ads;

public interface OpenIntentCallback {
    void onRequestCode(int requestCode);

    void onResult(boolean success);
}
