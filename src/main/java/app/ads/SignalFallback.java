/*
 * A Guava Function from a failure to a fallback value. apply ignores the error and returns this
 * object, which carries the name and code.
 */
package app.ads;

import com.google.common.base.Function;

/** The value of a signal that failed or timed out: its name and an error code. */
public class SignalFallback implements Function<Throwable, Object> {
    public final String name;
    public final int code;

    public SignalFallback(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public Object apply(Throwable error) {
        return this;
    }
}
