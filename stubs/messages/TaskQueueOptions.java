/*
 * Stand-in for the host engine's task queue options.
 */
package messages;

public final class TaskQueueOptions {
}
