/*
 * Stand-in for the outside protobuf runtime's parse state; x0 only passes it on.
 */
package com.google.crypto.tink.shaded.protobuf;

public class d_2 {
}
