/*
 * Stand-in for the outside protobuf runtime's message schema interface, as x0 implements it.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface g1_2 {
    void a(Object message, Object other);

    void b(Object message);

    boolean c(Object message);

    Object d();

    int e(z_2 message);

    void f(Object message, byte[] data, int position, int limit, d_2 state);

    boolean g(z_2 message, z_2 other);

    void h(Object message, p0_2 output);

    int i(z_2 message);

    void j(Object message, androidx.datastore.preferences.protobuf.m_2 input, o_2 registry);
}
