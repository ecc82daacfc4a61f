// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver (as ScripRequestHelper names it).
package futures;

public interface CompleterResolver {
    Object schedule(FutureCompleter completer) throws Exception;
}
