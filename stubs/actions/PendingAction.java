/*
 * Stand-in for the outside library's deferred action.
 */
package actions;

public interface PendingAction {
    void run();
}
