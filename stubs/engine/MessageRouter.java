/*
 * Stand-in for the host engine's binary message router: a message sent on a channel reaches the
 * handler set for it, and with no handler the reply gets null.
 */
package engine;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messages.MessageHandler;
import messages.Reply;
import messages.TaskQueueOptions;
import queue.TaskQueue;

public final class MessageRouter {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    public void setHandler(String channel, MessageHandler handler, TaskQueue taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, ByteBuffer message, Reply reply) {
        Reply target = reply != null ? reply : answer -> { };
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            target.reply(null);
        } else {
            handler.onMessage(message, target);
        }
    }

    public TaskQueue makeTaskQueue(TaskQueueOptions options) {
        return new TaskQueue() { };
    }
}
