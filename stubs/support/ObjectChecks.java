/*
 * Stand-in for the outside library's null-safe equality helper.
 */
package support;

import java.util.Objects;

public final class ObjectChecks {
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
