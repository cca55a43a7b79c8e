/*
 * Subclasses supply a map; toString serializes it with Java serialization into Base64 text without
 * line breaks, and parseMap reverses that, so a record round-trips through a string.
 */
package app.ads;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/** A record kept as text: its map of fields, serialized and Base64-encoded. */
public abstract class KeyedRecord<K, V> {
    public abstract HashMap<K, V> toMap();

    /** The map that the text holds, or null when the text can't be read. */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> parseMap(String text) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (HashMap<K, V>) in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(toMap());
        } catch (IOException e) {
            // A map holding a key or value that can't be serialized fails here.
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
