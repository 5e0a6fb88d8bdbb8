/*
 * Stand-in for the camera library's quirk registry: finds the first registered object of a type.
 * DEFAULT has none registered, as on a device without quirks.
 */
package registry;

import java.util.List;

public final class Lookup {
    public static final Lookup DEFAULT = new Lookup(List.of());

    private final List<Object> entries;

    public Lookup(List<Object> entries) {
        this.entries = entries;
    }

    public Object find(Class<?> type) {
        for (Object entry : entries) {
            if (type.isInstance(entry)) {
                return entry;
            }
        }
        return null;
    }
}
