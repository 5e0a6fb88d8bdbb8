/*
 * Stand-in for the outside library's marker interface of option sets.
 */
package api;

public interface OptionsSpec {
}
