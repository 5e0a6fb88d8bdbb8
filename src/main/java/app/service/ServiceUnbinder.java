/*
 * Unbinds a service connection and swallows the errors that unbindService can raise.
 */
package app.service;

import android.content.Context;

import java.util.NoSuchElementException;

import support.BoundConnection;

public final class ServiceUnbinder {

    public static volatile ServiceUnbinder instance;

    public static final Object LOCK = new Object();

    public final void unbind(Context context, BoundConnection connection) {
        // Unbinding a connection that is not bound throws IllegalArgumentException, so catching it
        // lets callers unbind twice or unbind after a failed bind without crashing.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }
}
