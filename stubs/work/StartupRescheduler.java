/*
 * Stand-in for the transport runtime's start-up rescheduler: the event store and work scheduler.
 */
package work;

import store.EventStore;

public final class StartupRescheduler {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public StartupRescheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
