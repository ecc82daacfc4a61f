// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer (obfuscated name).
package e0;

public class i_2<T> {
}
