/*
 * Stand-in for the outside library's error for a state of an unexpected type.
 */
package errors;

public final class UnknownStateException extends IllegalStateException {
}
