/*
 * Stand-in for a camera library quirk type.
 */
package registry;

public interface PreviewQuirk {
}
