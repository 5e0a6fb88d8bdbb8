/*
 * Stand-in for the outside library's state precondition.
 */
package preconditions;

public final class Checks {
    private Checks() {
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
