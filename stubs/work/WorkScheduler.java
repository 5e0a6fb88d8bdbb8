/*
 * Stand-in for the transport runtime's scheduler contract; the runtime hands in the implementation.
 */
package work;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attemptNumber, boolean force);
}
