/*
 * Stand-in for the outside library's shared markers: NULL stands for a null value in atomic cells.
 */
package markers;

import common.Symbol;

public final class Markers {
    public static final Symbol NULL = new Symbol("NULL");

    private Markers() {
    }
}
