/*
 * Stand-in for the language runtime's map builder: keeps the pairs' order.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.NamedValue;

public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map<String, Object> mapOf(NamedValue... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (NamedValue pair : pairs) {
            map.put(pair.name, pair.value);
        }
        return map;
    }
}
