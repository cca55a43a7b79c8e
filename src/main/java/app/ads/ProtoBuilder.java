/*
 * Keeps the message being built and swaps it for a shallow clone whenever copyOnWrite runs, so a
 * message already returned by build stays as it was.
 */
package app.ads;

/**
 * Builds one message. A built message is handed out as is, so a setter first calls copyOnWrite,
 * which gives the builder a copy to change and leaves the built message unchanged.
 */
public class ProtoBuilder<T extends ProtoBuilder.Message> {
    public T instance;
    public boolean isBuilt;

    public ProtoBuilder(T instance) {
        this.instance = instance;
    }

    @SuppressWarnings("unchecked")
    public void copyOnWrite() {
        try {
            instance = (T) instance.clone();
        } catch (CloneNotSupportedException e) {
            // Message implements Cloneable, so clone does not throw for its subclasses; this catch
            // turns that unreachable case into an error.
            throw new AssertionError(e);
        }
    }

    public T build() {
        isBuilt = true;
        return instance;
    }

    /** A message: plain fields, copied field by field. */
    public static class Message implements Cloneable {
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
