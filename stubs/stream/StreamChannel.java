/*
 * Stand-in for the host's event channel: registers a stream handler under its name.
 */
package stream;

import messaging.Messenger;

public final class StreamChannel {
    public final Messenger messenger;
    public final String name;

    public StreamChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.streamHandlers.remove(name);
        } else {
            messenger.streamHandlers.put(name, handler);
        }
    }
}
