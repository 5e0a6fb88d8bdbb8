/*
 * Stand-in for the transport runtime's key for per-priority scheduler settings.
 */
package keys;

public final class ConfigKey {
}
