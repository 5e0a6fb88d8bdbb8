/*
 * Stand-in for the outside protobuf runtime's generated message base: holds its unknown fields.
 */
package com.google.crypto.tink.shaded.protobuf;

public class z_2 implements a_2 {
    public j1_2 unknownFields = j1_2.f;

    /** A new, empty message of the same class. */
    public z_2 q() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public a_2 d() {
        return q();
    }

    @Override
    public Object c() {
        return this;
    }
}
