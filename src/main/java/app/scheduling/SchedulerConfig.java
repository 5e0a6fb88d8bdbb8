/*
 * Holds a clock and a map from config keys to per-key delay settings, and derives retry delays
 * from them; equals, hashCode and toString cover both fields.
 */
package app.scheduling;

import java.util.HashMap;

import keys.ConfigKey;

import time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap<ConfigKey, ConfigValue> values;

    public SchedulerConfig(Clock clock, HashMap<ConfigKey, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeDelay(ConfigKey key, long time, int attemptNumber) {
        long timeLeft = time - clock.getTime();
        // If the key is absent from the map, config is null and reading baseDelay throws
        // NullPointerException.
        ConfigValue config = values.get(key);
        long delta = config.baseDelay;
        // The logarithm base is never below 2; the delay itself keeps the original value.
        long logBase = delta > 1 ? delta : 2;
        int exponent = attemptNumber - 1;
        // With baseDelay 30000, attempt 1 gives exponent 0, so the log ratio drops below 1, the
        // factor is 1 and the delay is 30000; attempt 2 gives 3 × 30000 = 90000. The result is
        // raised to timeLeft if that is larger, then capped at maxDelay.
        return Math.min(Math.max((long) (Math.pow(3.0d, exponent) * delta * Math.max(1.0d, Math.log(10000.0d) / Math.log(logBase * exponent))), timeLeft), config.maxDelay);
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                if (clock.equals(schedulerConfig.clock) && values.equals(schedulerConfig.values)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return ((clock.hashCode() ^ 1000003) * 1000003) ^ values.hashCode();
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
