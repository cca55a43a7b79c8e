/*
 * Anything that supplies a value of type T through get.
 */
package app.ads;

public interface Resource<T> {
    T get();
}
