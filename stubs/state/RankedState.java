/*
 * Stand-in for the outside library's state that is replaced only by a higher rank.
 */
package state;

public class RankedState extends ItemState {
    public RankedState(int rank) {
        super(rank);
    }
}
