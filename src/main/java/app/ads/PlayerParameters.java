/*
 * An empty class whose instances are passed to listeners as player parameters.
 */
package app.ads;

public class PlayerParameters {
}
