/*
 * Stand-in for the host's method call handler contract.
 */
package messaging;

public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
