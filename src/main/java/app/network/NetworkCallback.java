package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.pipeline.NetworkReadyTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback of a cellular network request: keeps the network in the monitor and hands it (or null
 * when none can be had) to the waiting task once.
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final NetworkMonitor monitor;
    public final NetworkReadyTask task;
    private final AtomicBoolean delivered = new AtomicBoolean(false);

    public NetworkCallback(int kind, NetworkMonitor monitor, NetworkReadyTask task) {
        this.kind = kind;
        this.monitor = monitor;
        this.task = task;
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (monitor) {
            monitor.network = network;
            monitor.networkStale = false;
        }
        if (delivered.compareAndSet(false, true)) {
            task.onNetwork(network);
        }
    }

    @Override
    public void onUnavailable() {
        if (delivered.compareAndSet(false, true)) {
            task.onNetwork(null);
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (monitor) {
            monitor.networkStale = true;
        }
    }
}
