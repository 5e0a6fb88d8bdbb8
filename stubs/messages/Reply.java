/*
 * Stand-in for the host engine's binary reply.
 */
package messages;

import java.nio.ByteBuffer;

public interface Reply {
    void reply(ByteBuffer answer);
}
