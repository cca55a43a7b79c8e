/*
 * Callback that receives each ad response through onResponse.
 */
package app.ads;

public interface ResponseListener {
    void onResponse(AdResponse response);
}
