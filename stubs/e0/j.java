// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver (obfuscated name): attachCompleter.
package e0;

public interface j<T> {
    Object k(completion.Completer<T> completer);
}
