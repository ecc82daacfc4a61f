/*
 * Pairs a lock object with a volatile flag that threads read directly.
 */
package app.common;

public final class SyncHolder {
    public final Object lock = new Object();
    public volatile boolean ready = false;
}
