// Stands in for Sentry's Scope (obfuscated name): the fields and clear calls its callbacks use.
package io.sentry;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class L0_2 {
    /** The transaction. */
    public volatile Object a;
    /** The user. */
    public io.sentry.protocol.User b;
    /** The screen. */
    public String c;
    /** The request. */
    public Object d;
    public final List<String> e = new CopyOnWriteArrayList<>();
    public final Queue<Object> f = new ConcurrentLinkedQueue<>();
    public final Map<String, String> g = new ConcurrentHashMap<>();
    public final Map<String, Object> h = new ConcurrentHashMap<>();
    public final List<Object> i = new CopyOnWriteArrayList<>();
    public final List<Object> p = new CopyOnWriteArrayList<>();
    /** The options (scope observers). */
    public io.sentry.standin.Options j = new io.sentry.standin.Options();
    /** The session. */
    public io.sentry.standin.Session k;
    /** The lock of the transaction. */
    public final Object m = new Object();
    /** The contexts. */
    public final io.sentry.standin.Contexts o = new io.sentry.standin.Contexts();
    /** The propagation context (quicklogin.LoginController kind 8); typed so once LoginController builds. */
    public quicklogin.LoginController q;
    /** The replay id. */
    public io.sentry.protocol.SentryId r = io.sentry.protocol.SentryId.EMPTY_ID;

    /** Clears the breadcrumbs. */
    public void a() {
        f.clear();
    }

    /** Clears the transaction. */
    public void b() {
        a = null;
    }

    /** Sets the replay id. */
    public void c(io.sentry.protocol.SentryId replayId) {
        r = replayId;
    }

    /** Sets the transaction. */
    public void d(Object transaction) {
        a = transaction;
    }
}
