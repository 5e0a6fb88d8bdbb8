/*
 * Stand-in for the outside library's state that is kept once reached.
 */
package state;

public class FinalState extends ItemState {
    public FinalState(int rank) {
        super(rank);
    }
}
