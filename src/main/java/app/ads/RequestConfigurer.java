/*
 * Holds a source whose config is an untyped Object, with no behavior.
 */
package app.ads;

public class RequestConfigurer {
    public Source source;

    public static class Source {
        public Object config;
    }
}
