/*
 * Stand-in for the outside protobuf runtime's unknown-field schema.
 */
package com.google.crypto.tink.shaded.protobuf;

public class k1_2 {
    /** The message's unknown fields, replaced by a fresh mutable set while they are the shared default. */
    public static j1_2 a(Object message) {
        z_2 target = (z_2) message;
        if (target.unknownFields == j1_2.f) {
            target.unknownFields = j1_2.c();
        }
        return target.unknownFields;
    }
}
