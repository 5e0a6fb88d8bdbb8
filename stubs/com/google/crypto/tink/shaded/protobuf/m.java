/*
 * Stand-in for the outside protobuf runtime's extension helpers, as x0 calls them through m.d_2.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class m {
    public static final class d_2 {
        /** Extensions of the message: these messages carry none, so nothing is returned. */
        public static Object r(Object message) {
            return null;
        }

        /** The error for a message whose extensions can't be parsed here. */
        public static RuntimeException d(Object message) {
            return new UnsupportedOperationException("extensions of " + message.getClass().getName());
        }
    }
}
