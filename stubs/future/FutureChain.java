/*
 * Stand-in for the outside library's future chain, which holds the completer once attached.
 */
package future;

import concurrent.Completer;

public final class FutureChain {
    public Completer completer;
}
