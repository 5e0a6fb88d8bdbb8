/*
 * Stand-in for the transport runtime's uploader. No backend is reachable here, so an upload
 * counts the context's events as sent and removes them from the store.
 */
package upload;

import android.content.Context;

import store.EventStore;
import transport.TransportContext;
import work.WorkScheduler;

public final class Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final EventStore guard;

    public Uploader(Context context, EventStore eventStore, WorkScheduler workScheduler) {
        this.context = context;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = eventStore;
    }

    public void uploadEvents(TransportContext transportContext, int attemptNumber) {
        eventStore.getDatabase().delete("events",
                "context_id IN (SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?)",
                new String[] {transportContext.backendName, String.valueOf(transportContext.priority)});
    }
}
