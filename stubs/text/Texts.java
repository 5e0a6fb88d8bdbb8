/*
 * Stand-in for the language runtime's string template: prefix, number, suffix.
 */
package text;

public final class Texts {
    private Texts() {
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
