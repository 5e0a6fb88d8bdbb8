/*
 * Stand-in for the outside protobuf runtime's unknown-field set: a count a, the tags b and the
 * values c of its entries, the cached serialized size d (-1 until computed) and a mutable flag e.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public final class j1_2 {
    public static final j1_2 f = new j1_2(0, new int[0], new Object[0], false);

    public int a;
    public int[] b;
    public Object[] c;
    public int d = -1;
    public boolean e;

    public j1_2(int count, int[] tags, Object[] values, boolean mutable) {
        a = count;
        b = tags;
        c = values;
        e = mutable;
    }

    public static j1_2 c() {
        return new j1_2(0, new int[8], new Object[8], true);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof j1_2)) {
            return false;
        }
        j1_2 other = (j1_2) obj;
        return a == other.a && Arrays.equals(b, 0, a, other.b, 0, a) && Arrays.equals(c, 0, a, other.c, 0, a);
    }

    @Override
    public int hashCode() {
        return 31 * (527 + Arrays.hashCode(Arrays.copyOf(b, a))) + Arrays.hashCode(Arrays.copyOf(c, a));
    }
}
