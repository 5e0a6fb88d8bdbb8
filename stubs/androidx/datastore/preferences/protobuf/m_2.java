/*
 * Stand-in for the outside protobuf runtime's input reader; x0 only passes it on.
 */
package androidx.datastore.preferences.protobuf;

public class m_2 {
}
