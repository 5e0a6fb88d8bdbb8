/*
 * Stand-in for the outside protobuf runtime's immutable byte string.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public final class i_2 {
    final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof i_2 && Arrays.equals(bytes, ((i_2) obj).bytes);
    }

    @Override
    public int hashCode() {
        // Hash differs from protobuf ByteString's size-seeded hash.
        return Arrays.hashCode(bytes);
    }
}
