/*
 * Stand-in for the outside library's instance provider.
 */
package providers;

public interface InstanceProvider {
    Object get();
}
