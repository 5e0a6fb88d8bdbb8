/*
 * Stand-in for the outside library's injected value source.
 */
package inject;

public interface ValueSource {
    Object get();
}
