/*
 * Stand-in for the outside library's task callback.
 */
package tasks;

public interface TaskObserver {
    void onFailure(Exception failure);
}
