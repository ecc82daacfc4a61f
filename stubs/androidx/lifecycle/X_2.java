// Stand-in for AndroidX lifecycle's ViewModelStore (obfuscated name): the map of models by key.
package androidx.lifecycle;

import java.util.HashMap;

public class X_2 {
    public final HashMap<String, Object> a = new HashMap<>();
}
