/*
 * Per-key retry settings for SchedulerConfig: the first delay and the largest delay, in ms.
 */
package app.scheduling;

public final class ConfigValue {
    public final long baseDelay;
    public final long maxDelay;

    public ConfigValue(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }
}
