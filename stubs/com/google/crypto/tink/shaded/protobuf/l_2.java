/*
 * Stand-in for the outside protobuf runtime's output sizes, in bytes of the wire format.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class l_2 {
    /** Size of the tag of a field number. */
    public static int h(int field) {
        return i(field << 3);
    }

    /** Size of an unsigned 32-bit varint. */
    public static int i(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** Size of a length-delimited bytes field. */
    public static int a(int field, i_2 value) {
        return h(field) + i(value.size()) + value.size();
    }
}
