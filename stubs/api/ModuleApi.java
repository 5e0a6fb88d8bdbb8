/*
 * Stand-in for the outside library's marker interface of its public API types.
 */
package api;

public interface ModuleApi {
}
