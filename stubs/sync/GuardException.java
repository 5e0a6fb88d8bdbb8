/*
 * Stand-in for the transport runtime's error when the store's guard cannot be taken.
 */
package sync;

public final class GuardException extends RuntimeException {
    public GuardException(String message, Throwable cause) {
        super(message, cause);
    }
}
