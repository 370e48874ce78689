package data.buffer;

/**
 * One block of memory handed out by a pool (FlatTable kinds 1 and 2).
 */
public final class Allocation {
    public final byte[] data;

    public Allocation(byte[] data) {
        this.data = data;
    }
}
