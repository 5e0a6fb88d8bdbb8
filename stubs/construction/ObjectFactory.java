/*
 * Stand-in for the outside library's object constructor.
 */
package construction;

public interface ObjectFactory {
    Object construct();
}
