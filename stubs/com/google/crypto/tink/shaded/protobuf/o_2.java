/*
 * Stand-in for the outside protobuf runtime's extension registry; x0 only passes it on.
 */
package com.google.crypto.tink.shaded.protobuf;

public class o_2 {
}
