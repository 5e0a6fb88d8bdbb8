/*
 * A single shared options instance; equals checks the type and then only null-against-null
 * comparisons, and hashCode is a constant taken from a fixed array of false flags and nulls.
 */
package app.settings;

import java.util.Arrays;

import api.OptionsSpec;

import objects.ObjectUtil;

public final class DefaultValues implements OptionsSpec {
    public static final DefaultValues INSTANCE = new DefaultValues();

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof DefaultValues) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null));
    }

    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
