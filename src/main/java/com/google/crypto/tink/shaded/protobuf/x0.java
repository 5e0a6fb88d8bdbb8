/*
 * Implements the g1_2 operations for messages whose state is read from their unknownFields set:
 * equality, hashing and serialized size all come from that set, a(message, other) hands both
 * messages with b to h1_2.w, and d() builds new instances from the stored default instance a.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class x0 implements g1_2 {
    public final k1_2 b;
    public final p_2 c;
    public final a_2 a;

    public x0(k1_2 unknownFieldSchema, p_2 extensionSchema, a_2 defaultInstance) {
        this.b = unknownFieldSchema;
        // getClass() is a null check: a null second argument fails here with a
        // NullPointerException before any field is stored.
        extensionSchema.getClass();
        this.c = extensionSchema;
        a = defaultInstance;
    }

    @Override
    public final void a(Object message, Object other) {
        h1_2.w(b, message, other);
    }

    @Override
    public final void b(Object message) {
        b.getClass();
        ((z_2) message).unknownFields.e = false;
        this.c.getClass();
        m.d_2.r(message);
        throw null;
    }

    @Override
    public final boolean c(Object message) {
        this.c.getClass();
        m.d_2.r(message);
        throw null;
    }

    @Override
    public final Object d() {
        a_2 defaultInstance = a;
        // A z_2 default instance creates the new object itself through q(); any other kind is
        // built through its d().c() chain.
        if (defaultInstance instanceof z_2) {
            return ((z_2) defaultInstance).q();
        }
        return defaultInstance.d().c();
    }

    // Size of the unknown fields written as message set items; the result is cached on the field set.
    @Override
    public final int e(z_2 message) {
        b.getClass();
        j1_2 unknownFields = message.unknownFields;
        // A value of -1 means no size has been computed yet, so only the first call walks the
        // entries and later calls return the stored sum.
        int cached = unknownFields.d;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int index = 0; index < unknownFields.a; index++) {
            // The stored key keeps the type id above its low three bits, so a key of 26 gives type
            // id 3.
            int typeId = unknownFields.b[index] >>> 3;
            i_2 value = (i_2) unknownFields.c[index];
            // Each item's header counts l_2.h(1) twice, plus l_2.h(2) and l_2.i(typeId); the value
            // itself is measured by l_2.a(3, value).
            int itemTags = l_2.h(1) * 2;
            int typeIdTag = l_2.h(2);
            int header = l_2.i(typeId) + typeIdTag + itemTags;
            size += l_2.a(3, value) + header;
        }
        unknownFields.d = size;
        return size;
    }

    @Override
    public final void f(Object message, byte[] data, int position, int limit, d_2 state) {
        z_2 target = (z_2) message;
        if (target.unknownFields == j1_2.f) {
            target.unknownFields = j1_2.c();
        }
        throw m.d_2.d(message);
    }

    @Override
    public final boolean g(z_2 message, z_2 other) {
        b.getClass();
        // Only the two unknown-field sets are compared, so messages with equal sets are equal.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void h(Object message, p0_2 output) {
        this.c.getClass();
        m.d_2.r(message);
        throw null;
    }

    @Override
    public final int i(z_2 message) {
        b.getClass();
        // The hash comes only from the unknown-field set, which keeps it consistent with g.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void j(Object message, androidx.datastore.preferences.protobuf.m_2 input, o_2 registry) {
        b.getClass();
        k1_2.a(message);
        this.c.getClass();
        message.getClass();
        throw new ClassCastException();
    }
}
