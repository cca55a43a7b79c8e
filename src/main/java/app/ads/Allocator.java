package app.ads;

/** Handed in: gives the memory that sample data is kept in. */
public interface Allocator {
}
