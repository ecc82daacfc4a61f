// Stand-in for an obfuscated copy of Sentry's io.sentry.Hint (a name-to-value map). The real Hint
// is final and keeps its map private, so this copy holds the map itself as field a.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public final class x_2 {
    public final Map<String, Object> a = new HashMap<>();

    /** Hint.set(name, value). */
    public synchronized void c(String name, Object value) {
        a.put(name, value);
    }

    /** Hint.getAs(name, clazz), arguments swapped: null when absent or of another type. */
    public synchronized <T> T b(Class<T> clazz, String name) {
        Object value = a.get(name);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
