/*
 * Stand-in for the outside library's reflective accessor.
 */
package preconditions;

public final class Accessor {
}
