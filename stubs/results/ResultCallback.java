/*
 * Stand-in for a plug-in result callback: a success value or an error code, message and details.
 */
package results;

public interface ResultCallback {
    void success(Object result);

    void error(String code, String message, Object details);
}
