/*
 * An empty class that ServiceRegistry holds as its request handler.
 */
package app.ads;

public class RequestHandler {
}
