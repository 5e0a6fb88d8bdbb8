/*
 * Stand-in for the outside library's future callback.
 */
package future;

public interface FutureListener {
    void onSuccess(Object result);

    void onError(Throwable failure);
}
