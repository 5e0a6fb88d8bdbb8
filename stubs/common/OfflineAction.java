/*
 * Stand-in for the transport runtime's offline step: schedules the next attempt for the context.
 */
package common;

import sync.CriticalSection;
import transport.TransportContext;
import upload.Uploader;

public final class OfflineAction implements CriticalSection {
    private final int attempt;
    private final Uploader uploader;
    private final TransportContext transportContext;

    public OfflineAction(int attempt, Uploader uploader, TransportContext transportContext) {
        this.attempt = attempt;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public Object execute() {
        uploader.workScheduler.schedule(transportContext, attempt + 1, false);
        return null;
    }
}
