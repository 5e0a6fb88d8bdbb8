/*
 * Stand-in for the outside library's task callback.
 */
package tasks;

public interface TaskCallback {
    void onSuccess(Object result);
}
