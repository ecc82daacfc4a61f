// Stand-in for Sentry's Contexts (obfuscated members): d = get(key) as the class, b = set app context.
package io.sentry.standin;

import java.util.concurrent.ConcurrentHashMap;

public class Contexts {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Object d(Class<?> type, String key) {
        Object value = values.get(key);
        return type.isInstance(value) ? value : null;
    }

    public void b(io.sentry.protocol.App app) {
        values.put("app", app);
    }
}
