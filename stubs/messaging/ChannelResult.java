/*
 * Stand-in for the host's reply to a method call, handed in by the caller.
 */
package messaging;

import results.ResultCallback;

public interface ChannelResult extends ResultCallback {
    void notImplemented();
}
