/*
 * Stand-in for the outside library's hook that receives a future's completer.
 */
package concurrent;

public interface Resolver {
    Object attachCompleter(Completer completer);
}
