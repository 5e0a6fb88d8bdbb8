/*
 * Stand-in for the host engine's binary message handler.
 */
package messages;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
