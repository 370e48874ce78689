package util.proto;

/**
 * An immutable run of bytes: i() is its length and e(index) the byte at index.
 */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int i() {
        return bytes.length;
    }

    public byte e(int index) {
        return bytes[index];
    }
}
