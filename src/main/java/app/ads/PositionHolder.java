/*
 * A final mutable holder for one long position that callers read and write directly.
 */
package app.ads;

public final class PositionHolder {
    public long position;
}
