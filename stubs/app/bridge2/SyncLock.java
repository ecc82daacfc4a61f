// Stand-in for a Sentry JSON-reading lock owner (no members used).
package app.bridge2;

public class SyncLock {
}
