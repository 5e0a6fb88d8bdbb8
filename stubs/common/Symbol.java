/*
 * Stand-in for the outside library's named marker object.
 */
package common;

public final class Symbol {
    private final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
