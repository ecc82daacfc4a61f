// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver (also e0.j in the copied code):
// hands the completer of a new future to the code that will complete it; the result is a debug tag.
package app.adapter;

public interface Resolver<T> {
    Object attachCompleter(completion.Completer<T> completer);
}
