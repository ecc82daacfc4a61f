// Stand-in for androidx.lifecycle.LiveData under its obfuscated name: g = removeObserver, d = observeForever.
package androidx.lifecycle;

public class y_2 {
    public void g(Object observer) {
    }

    public void d(Object observer) {
    }
}
