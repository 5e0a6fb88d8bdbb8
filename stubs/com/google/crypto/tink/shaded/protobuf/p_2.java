/*
 * Stand-in for the outside protobuf runtime's extension schema; x0 only passes it on.
 */
package com.google.crypto.tink.shaded.protobuf;

public class p_2 {
}
