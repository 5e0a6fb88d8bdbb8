/*
 * Stand-in for the language runtime's pair, keyed by name.
 */
package tuples;

public final class NamedValue {
    public final String name;
    public final Object value;

    public NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
