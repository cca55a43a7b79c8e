/*
 * An empty event type that ad listeners are handed.
 */
package app.ads;

public class AdEvent {
}
