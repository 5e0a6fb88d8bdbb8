/*
 * Stand-in for the outside library's small action, chosen by kind, with an optional target:
 * kind 6 cleans up the EventStore target; other kinds only carry their target.
 */
package support;

import store.EventStore;
import sync.CriticalSection;

public final class Action implements CriticalSection {
    public final int kind;
    public final Object target;

    public Action(int kind) {
        this(kind, null);
    }

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        if (kind == 6) {
            return ((EventStore) target).cleanUp();
        }
        return null;
    }
}
