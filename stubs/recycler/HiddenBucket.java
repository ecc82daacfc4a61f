// Stand-in for RecyclerView ChildHelper's Bucket: one bit per child, set for hidden children.
package recycler;

import java.util.BitSet;

public class HiddenBucket {
    private BitSet bits = new BitSet();

    /** Inserts a bit at index, shifting the later ones up. */
    public void insert(int index, boolean value) {
        BitSet next = new BitSet();
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
            next.set(i < index ? i : i + 1);
        }
        if (value) {
            next.set(index);
        }
        bits = next;
    }

    /** Removes the bit at index, shifting the later ones down; returns whether it was set. */
    public boolean remove(int index) {
        boolean was = bits.get(index);
        BitSet next = new BitSet();
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
            if (i != index) {
                next.set(i < index ? i : i - 1);
            }
        }
        bits = next;
        return was;
    }

    public int countOnesBefore(int index) {
        return bits.get(0, Math.max(index, 0)).cardinality();
    }

    public boolean get(int index) {
        return bits.get(index);
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}
