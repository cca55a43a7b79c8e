/*
 * Looks up a static method by the two names once, in the constructor, and keeps it with the
 * builder that collect fills in.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Collects one signal by calling the static method that the context finds for the given names. */
public abstract class ReflectionSignalTask {
    public final Method method;
    public final SignalsBuilder builder;

    public ReflectionSignalTask(SignalContext context, String className, String methodName, SignalsBuilder builder, int index, int signalId) {
        // A failure inside findMethod therefore surfaces when the task is created, not when
        // collect runs.
        this.method = context.findMethod(className, methodName);
        this.builder = builder;
    }

    public abstract void collect() throws IllegalAccessException, InvocationTargetException;
}
