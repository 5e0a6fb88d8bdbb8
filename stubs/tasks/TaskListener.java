/*
 * Stand-in for the outside library's task callback.
 */
package tasks;

public interface TaskListener {
    void onCanceled();
}
