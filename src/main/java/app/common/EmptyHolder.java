/*
 * IntBase holder fixed at 0; the constructor is protected on a final class, so only code in
 * app.common can create one.
 */
package app.common;

import base.IntBase;

public final class EmptyHolder extends IntBase {

    protected EmptyHolder() {
        super(0);
    }
}
