/*
 * Stand-in for the outside library's failure reporter: logs what went wrong.
 */
package failures;

import android.util.Log;

import java.lang.reflect.Type;

public final class Failures {
    private Failures() {
    }

    public static void reportInvalid(Type type, String message) {
        Log.w("Failures", message + type);
    }

    public static void reportFailure(String message, Throwable cause) {
        Log.w("Failures", message, cause);
    }
}
