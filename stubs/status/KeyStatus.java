/*
 * Stand-in for the outside library's key status: a named constant compared by identity.
 */
package status;

public final class KeyStatus {
    private final String name;

    public KeyStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
