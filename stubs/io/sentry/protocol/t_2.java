// Stands in for Sentry's SentryId (obfuscated name); hands on to the real io.sentry.protocol.SentryId.
package io.sentry.protocol;

import java.util.UUID;

public final class t_2 {
    /** The empty id (all zeros). */
    public static final t_2 w = new t_2(SentryId.EMPTY_ID);

    public final SentryId id;

    /** A null uuid makes a fresh random id. */
    public t_2(UUID uuid) {
        this(uuid == null ? new SentryId() : new SentryId(uuid));
    }

    private t_2(SentryId id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t_2 && id.equals(((t_2) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
