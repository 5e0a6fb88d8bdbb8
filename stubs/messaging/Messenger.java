/*
 * Stand-in for the host engine's messenger: it routes method calls and stream listen/cancel
 * requests by channel name to the handlers that channels registered on it.
 */
package messaging;

import java.util.HashMap;
import java.util.Map;

import stream.StreamHandler;

public final class Messenger {
    public final Map<String, ChannelCallHandler> callHandlers = new HashMap<>();
    public final Map<String, StreamHandler> streamHandlers = new HashMap<>();

    /** Sends a call to the channel's handler; a channel with none answers notImplemented. */
    public void invokeMethod(String channel, String method, Object arguments, ChannelResult reply) {
        ChannelCallHandler handler = callHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        handler.onMethodCall(new ChannelCall(method, arguments), reply);
    }

    public void listen(String channel, Object arguments, EventEmitter events) {
        streamHandlers.get(channel).onListen(arguments, events);
    }

    public void cancel(String channel, Object arguments) {
        streamHandlers.get(channel).onCancel(arguments);
    }
}
