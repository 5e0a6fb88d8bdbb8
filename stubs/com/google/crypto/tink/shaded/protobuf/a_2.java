/*
 * Stand-in for the outside protobuf runtime's message interface: d() gives a builder, c() builds.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface a_2 {
    a_2 d();

    Object c();
}
