/*
 * Stand-in for the outside library's closeable resource.
 */
package resources;

public interface CloseableResource {
    void close();
}
