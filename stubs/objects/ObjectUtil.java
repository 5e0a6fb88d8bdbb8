/*
 * Stand-in for the outside library's null-safe equality helper.
 */
package objects;

import java.util.Objects;

public final class ObjectUtil {
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
