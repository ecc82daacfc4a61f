// Stand-in for androidx.lifecycle.LiveData under its obfuscated name: g = removeObserver, d = observeForever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class y_2 {
    public final List observers = new ArrayList();

    public void g(Object observer) {
        observers.remove(observer);
    }

    public void d(Object observer) {
        observers.add(observer);
    }
}
