/*
 * Stand-in for the outside library's item state with its rank.
 */
package state;

public class ItemState {
    public final int rank;

    public ItemState(int rank) {
        this.rank = rank;
    }
}
