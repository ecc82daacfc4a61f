// Stand-in for Sentry's Baggage (the sentry-* trace headers): values, whether they may still be
// rebuilt (dirty = mutable), and the logger.
package app.bridge2;

import io.sentry.ILogger;

import java.util.HashMap;

public class TraceHeaders {
    public final HashMap<String, String> values;
    public boolean dirty;
    public final ILogger logger;

    public TraceHeaders(ILogger logger) {
        this(new HashMap<>(), true, logger);
    }

    @SuppressWarnings("unchecked")
    public TraceHeaders(HashMap<?, ?> values, boolean mutable, ILogger logger) {
        this.values = values == null ? new HashMap<>() : new HashMap<>((HashMap<String, String>) values);
        this.dirty = mutable;
        this.logger = logger;
    }

    public boolean getMutable() {
        return dirty;
    }

    public void put(String key, String value) {
        if (dirty) {
            values.put(key, value);
        }
    }

    /** The user segment of a Sentry user (null when it has none). */
    public static String userSegment(Object user) {
        return null;
    }
}
