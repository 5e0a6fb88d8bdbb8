/*
 * Stand-in for the outside library's task that completes once with a result.
 */
package tasks;

public final class Task {
    private boolean complete;
    private Object result;

    public synchronized void setResult(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }
}
