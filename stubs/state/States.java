/*
 * Stand-in for the outside library's initial item state.
 */
package state;

public final class States {
    public static final ItemState INITIAL = new ItemState(0);

    private States() {
    }
}
