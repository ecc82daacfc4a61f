// Stand-in for Guava's FutureCallback (obfuscated name): r = onSuccess, p = onFailure.
package J;

public interface c_2<V> {
    void r(V result);

    void p(Throwable error);
}
