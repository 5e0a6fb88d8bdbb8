/*
 * Stand-in for the outside protobuf runtime's schema helpers: w merges unknown fields.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public final class h1_2 {
    /** Appends the unknown fields of other to those of message. */
    public static void w(k1_2 schema, Object message, Object other) {
        j1_2 from = ((z_2) other).unknownFields;
        if (from.a == 0) {
            return;
        }
        j1_2 into = k1_2.a(message);
        int count = into.a + from.a;
        int[] tags = Arrays.copyOf(into.b, count);
        Object[] values = Arrays.copyOf(into.c, count);
        System.arraycopy(from.b, 0, tags, into.a, from.a);
        System.arraycopy(from.c, 0, values, into.a, from.a);
        ((z_2) message).unknownFields = new j1_2(count, tags, values, true);
    }
}
