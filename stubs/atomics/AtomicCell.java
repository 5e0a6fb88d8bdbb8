/*
 * Stand-in for the outside library's atomic reference cell.
 */
package atomics;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicCell {
    private final AtomicReference<Object> value;

    public AtomicCell(Object initial) {
        value = new AtomicReference<>(initial);
    }

    public Object getValue() {
        return value.get();
    }

    public boolean compareAndSet(Object expected, Object next) {
        return value.compareAndSet(expected, next);
    }
}
