/*
 * Stand-in for the host's result type as handlers receive it; replies go through ReplyResult.
 */
package messaging;

public interface ChannelResult {
}
