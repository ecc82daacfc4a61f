// Stand-in for a host-side holder of one pending runnable.
package host;

public class PendingRunner {
    public Runnable pending;
}
