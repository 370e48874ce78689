/*
 * Acts either as a growable pool of Allocation items or as a reader over a flat table in a
 * ByteBuffer, reusing the same int fields for both roles. For kinds 1 and 2, the constructor sets
 * a 100-slot item array and a one-slot scratch array. addAll appends items and lowers offset,
 * while setSize and trim drop items beyond what size needs in 65536-byte units, all under the
 * object's lock. For reading, init must run first: it points size at the table, offset at its
 * vtable and count at the vtable length, which readShort and readIndirectInt then use.
 */
package data.buffer;

import java.nio.ByteBuffer;
import java.util.Arrays;


/**
 * Holder whose behaviour depends on kind: kinds 1 and 2 keep pooled item arrays,
 * any other kind holds the shared backend instance. Also reads table data from a ByteBuffer.
 */
public class FlatTable {

    public int size;
    public int offset;
    public int count;
    public final int kind;
    public Object items;
    public Object buffer;

    public FlatTable(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                // Other kinds share one lazily created Utf8 instance.
                if (Utf8.instance == null) {
                    Utf8.instance = new Utf8();
                }
                this.items = Utf8.instance;
                break;
            case 1:
                this.count = 0;
                this.items = new Allocation[100];
                this.buffer = new Allocation[1];
                break;
            case 2:
                this.count = 0;
                this.items = new Allocation[100];
                this.buffer = new Allocation[1];
                break;
        }
    }

    /**
     * Shrinks size to 0, which triggers trim whenever the old size was positive.
     */
    public void reset() {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    setSize(0);
                }
                return;
            default:
                synchronized (this) {
                    setSize(0);
                }
                return;
        }
    }

    public int capacity() {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    // offset counts 65536-byte units, e.g. an offset of 2 gives 131072.
                    return offset * 65536;
                }
            default:
                synchronized (this) {
                    return offset * 65536;
                }
        }
    }

    public int readShort(int fieldOffset) {
        int index = fieldOffset;
        // Indices at or past the vtable length read as 0, e.g. with count 8, index 4 reads the
        // short at offset + 4 and index 8 returns 0.
        return index < count ? ((ByteBuffer) buffer).getShort(offset + index) : 0;
    }

    public void init(int start, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        short vtableLen;
        if (this.buffer != null) {
            size = start;
            // The int at start is the distance back to the vtable, e.g. start 40 holding 12 puts
            // the vtable at 28.
            int i = start - ((ByteBuffer) this.buffer).getInt(start);
            offset = i;
            vtableLen = ((ByteBuffer) this.buffer).getShort(i);
        } else {
            // A null buffer zeroes all three fields, so readShort then returns 0 for any
            // non-negative index.
            vtableLen = 0;
            size = 0;
            offset = 0;
        }
        count = vtableLen;
    }

    public int readIndirectInt(int fieldOffset) {
        int i = fieldOffset + size;
        // The int at size + fieldOffset is an offset from that position, e.g. position 44 holding
        // 16 reads the int at 60.
        return ((ByteBuffer) buffer).getInt(i + ((ByteBuffer) buffer).getInt(i));
    }

    public void setSize(int size) {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    int oldSize = this.size;
                    this.size = size;
                    if (size < oldSize) {
                        trim();
                    }
                }
                return;
            default:
                synchronized (this) {
                    int oldSize = this.size;
                    this.size = size;
                    if (size < oldSize) {
                        trim();
                    }
                }
                return;
        }
    }

    public void trim() {
        switch (this.kind) {
            case 1:
                synchronized (this) {
                    // Keeps ceil(size / 65536) minus offset items, e.g. size 131073 and offset 1
                    // keep 2, clearing the slots from 2 up to count.
                    int newLength = Math.max(0, Util.ceilDivide(size, 65536) - offset);
                    int i = count;
                    if (newLength < i) {
                        Arrays.fill((Allocation[]) items, newLength, i, null);
                        count = newLength;
                    }
                }
                return;
            default:
                synchronized (this) {
                    int newLength = Math.max(0, Util.ceilDivide(size, 65536) - offset);
                    int i = count;
                    if (newLength < i) {
                        Arrays.fill((Allocation[]) items, newLength, i, null);
                        count = newLength;
                    }
                }
                return;
        }
    }

    public synchronized void add(Allocation item) {
        // Only for kind 1 tables, since both arrays are cast to Allocation[]. Locking keeps the shared
        // one-slot array from being overwritten mid-call.
        Allocation[] items = (Allocation[]) this.buffer;
        // add relies on buffer still being the constructor's one-slot array, because init replaces
        // it with a ByteBuffer.
        items[0] = item;
        addAll(items);
    }

    public synchronized void addAll(Allocation[] items) {
        int newCount = count + items.length;
        Allocation[] currentItems = (Allocation[]) this.items;
        if (newCount >= currentItems.length) {
            // Grows to at least double the length, e.g. 99 items plus 1 against 100 slots gives
            // 200 slots.
            this.items = Arrays.copyOf(currentItems, Math.max(currentItems.length + currentItems.length, newCount));
        }
        for (Allocation item : items) {
            byte[] data = item.data;
            ((Allocation[]) this.items)[count++] = item;
        }
        offset -= items.length;
        // Wakes any thread waiting on this object's lock.
        notifyAll();
    }

    public synchronized void addAllPqs(Allocation[] fragments) {
        int newCount = count + fragments.length;
        Allocation[] currentItems = (Allocation[]) this.items;
        if (newCount >= currentItems.length) {
            this.items = Arrays.copyOf(currentItems, Math.max(currentItems.length + currentItems.length, newCount));
        }
        for (Allocation fragment : fragments) {
            ((Allocation[]) this.items)[count++] = fragment;
        }
        // Appends and lowers offset exactly as addAll does.
        offset -= fragments.length;
        notifyAll();
    }
}
