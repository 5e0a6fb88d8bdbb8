/*
 * Stand-in for the host's method channel: registers a call handler under its name.
 */
package messaging;

public final class CallChannel {
    public final Messenger messenger;
    public final String name;

    public CallChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setCallHandler(ChannelCallHandler handler) {
        if (handler == null) {
            messenger.callHandlers.remove(name);
        } else {
            messenger.callHandlers.put(name, handler);
        }
    }
}
