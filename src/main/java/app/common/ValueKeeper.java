/*
 * Integer value holder built on IntBase, with one shared instance that holds 2.
 */
package app.common;

import base.IntBase;

public final class ValueKeeper extends IntBase {

    public static final ValueKeeper DEFAULT = new ValueKeeper(2);

    public ValueKeeper(int value) {
        super(value);
    }
}
