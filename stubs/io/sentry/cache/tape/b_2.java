// Stand-in for Sentry's tape in-memory ObjectQueue (obfuscated name).
package io.sentry.cache.tape;

import java.util.ArrayDeque;

public class b_2 implements e_2 {
    public final ArrayDeque<Object> entries = new ArrayDeque<>();

    @Override
    public int size() {
        return entries.size();
    }
}
