/*
 * Stand-in for the outside library's state that is always replaced.
 */
package state;

public class ReplaceableState extends ItemState {
    public ReplaceableState(int rank) {
        super(rank);
    }
}
