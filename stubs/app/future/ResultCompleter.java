// Stand-in for AndroidX CallbackToFutureAdapter.Completer: completes its future with a value.
package app.future;

public interface ResultCompleter {
    boolean complete(Object value);
}
