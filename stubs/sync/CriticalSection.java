/*
 * Stand-in for the transport runtime's unit of work run under the store's guard.
 */
package sync;

public interface CriticalSection {
    Object execute();
}
