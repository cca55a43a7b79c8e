/*
 * An empty class that ServiceRegistry holds as its response handler.
 */
package app.ads;

public class ResponseHandler {
}
