/*
 * Stand-in for the host's reply to a method call, handed in by the caller.
 */
package reply;

import messaging.ChannelResult;

import results.ResultCallback;

public interface ReplyResult extends ChannelResult, ResultCallback {
    void notImplemented();
}
