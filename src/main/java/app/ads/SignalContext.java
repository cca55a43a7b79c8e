/*
 * A single lookup method, so a lambda can implement it, as AdsClientTest does.
 */
package app.ads;

import java.lang.reflect.Method;

/** Handed in: finds the static method that the two names stand for. */
public interface SignalContext {
    Method findMethod(String className, String methodName);
}
