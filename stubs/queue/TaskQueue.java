/*
 * Stand-in for the host engine's task queue handle.
 */
package queue;

public interface TaskQueue {
}
