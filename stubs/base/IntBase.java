/*
 * Stand-in for the outside library's int holder base: keeps the int it is built with.
 */
package base;

public class IntBase {
    public final int value;

    protected IntBase(int value) {
        this.value = value;
    }
}
