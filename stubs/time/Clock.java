/*
 * Stand-in for the transport runtime's wall clock.
 */
package time;

public class Clock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
