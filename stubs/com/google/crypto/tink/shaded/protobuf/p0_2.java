/*
 * Stand-in for the outside protobuf runtime's output writer; x0 only passes it on.
 */
package com.google.crypto.tink.shaded.protobuf;

public class p0_2 {
}
