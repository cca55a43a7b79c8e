/*
 * An empty class of request settings with no fields or behavior.
 */
package app.ads;

public class RequestSettings {
}
