/*
 * Wraps one int whose equality and hash depend only on that int.
 */
package app.lifecycle;

import java.util.Arrays;

import support.ObjectChecks;

public final class ValueWrapper {

    public final int value;

    public ValueWrapper(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof ValueWrapper) && this.value == ((ValueWrapper) obj).value && ObjectChecks.equal(null, null) && ObjectChecks.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Mixes the value with fixed constants, so two wrappers with the same value get the same
        // hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), Boolean.FALSE, null, null});
    }
}
