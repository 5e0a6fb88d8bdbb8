/*
 * Stand-in for the host's stream handler contract: listen starts events, cancel stops them.
 */
package stream;

import messaging.EventEmitter;

public interface StreamHandler {
    void onListen(Object arguments, EventEmitter events);

    void onCancel(Object arguments);
}
