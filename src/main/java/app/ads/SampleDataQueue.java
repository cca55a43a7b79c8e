/*
 * Appends sample bytes to one array that grows as needed, and copies a sample back out by the
 * offset and size its queue recorded for it.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** The bytes of a queue's samples, in one growing node; sample offsets count from its start. */
public final class SampleDataQueue {
    public static final class Node {
        public byte[] data = new byte[256];
        public int length;
    }

    public Node readNode = new Node();
    /** Scratch space that a read may copy through; reading from one node needs none. */
    public final byte[] scratch = new byte[0];

    public void append(byte[] bytes, int offset, int length) {
        Node node = readNode;
        // Growth example: holding 200 of 256 bytes, appending 100 grows to max(512, 300) = 512,
        // while appending 600 grows to 800.
        if (node.length + length > node.data.length) {
            node.data = Arrays.copyOf(node.data, Math.max(node.data.length * 2, node.length + length));
        }
        System.arraycopy(bytes, offset, node.data, node.length, length);
        node.length += length;
    }

    /** Copies one sample's bytes into the buffer; gives the node to read the next sample from. */
    public static Node readSampleData(Node node, com.google.android.gms.internal.ads.c buffer, SampleExtrasHolder extras, byte[] scratch) {
        // A buffer that is big enough is reused; only a missing or too small one is replaced.
        if (buffer.f == null || buffer.f.capacity() < extras.size) {
            buffer.f = ByteBuffer.allocate(extras.size);
        }
        buffer.f.clear();
        buffer.f.put(node.data, (int) extras.offset, extras.size);
        // flip sets the limit to the bytes just put, so a reader sees exactly size bytes from
        // position 0.
        buffer.f.flip();
        return node;
    }
}
