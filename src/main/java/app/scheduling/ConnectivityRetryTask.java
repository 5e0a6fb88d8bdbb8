/*
 * Makes one upload attempt for a transport context. Inside the uploader's guard it first runs an
 * action on the event store. It then uploads when the device has a connected network, or runs an
 * offline action in the guard otherwise. A GuardException from the guard reschedules the context
 * with the attempt number raised by one, and the callback runs after every outcome.
 */
package app.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.OfflineAction;

import store.EventStore;

import support.Action;

import sync.GuardException;

import transport.TransportContext;

import upload.Uploader;

public final class ConnectivityRetryTask implements Runnable {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable callback;

    public ConnectivityRetryTask(Uploader uploader, TransportContext context, int attemptNumber, Runnable runnable) {
        this.uploader = uploader;
        this.transportContext = context;
        this.attempt = attemptNumber;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        EventStore guard = uploader.guard;
        try {
            EventStore eventStore = uploader.eventStore;
            // getClass() throws NullPointerException here if the uploader has no event store,
            // before the guard is entered.
            eventStore.getClass();
            guard.runCritical(new Action(6, eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A null active network counts as offline.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.uploadEvents(transportContext, attempt);
            } else {
                guard.runCritical(new OfflineAction(attempt, uploader, transportContext));
            }
        } catch (GuardException e) {
            uploader.workScheduler.schedule(transportContext, attempt + 1, false);
        } finally {
            callback.run();
        }
    }
}
