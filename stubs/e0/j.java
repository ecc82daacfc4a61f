// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver (obfuscated name): attachCompleter.
package e0;

public interface j<T> {
    Object k(i_2<T> completer);
}
