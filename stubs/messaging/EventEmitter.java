/*
 * Stand-in for the host's event sink, handed in by the listener of a stream.
 */
package messaging;

public interface EventEmitter {
    void emit(Object event);
}
