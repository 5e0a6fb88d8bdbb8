/*
 * Stand-in for the host engine's binary messenger.
 */
package messages;

import java.nio.ByteBuffer;

import queue.TaskQueue;

public interface Messenger {
    void sendMessageDirect(String channel, MessageHandler handler);

    void sendMessage(String channel, ByteBuffer message);

    TaskQueue makeTaskQueue(TaskQueueOptions options);

    void send(String channel, ByteBuffer message, Reply reply);

    void setHandler(String channel, MessageHandler handler, TaskQueue taskQueue);
}
