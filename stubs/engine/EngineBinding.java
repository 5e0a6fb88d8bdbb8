/*
 * Stand-in for the host engine's plug-in binding: the application context and the messenger.
 */
package engine;

import android.content.Context;

import messaging.Messenger;

public final class EngineBinding {
    public final Context applicationContext;
    public final Messenger messenger;

    public EngineBinding(Context applicationContext, Messenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
