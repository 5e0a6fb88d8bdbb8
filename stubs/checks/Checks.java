/*
 * Stand-in for the language runtime's null and equality checks.
 */
package checks;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
