package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.util.CryptoUtils;

/**
 * The login SDK's cellular network holder: the connectivity service, the last cellular network,
 * whether it went stale, and the one registered network callback. Used as the lock over them.
 */
public final class NetworkMonitor {
    private static NetworkMonitor instance;

    public Object connectivityManager;
    public Object network;
    public boolean networkStale;
    public Object networkCallback;
    public Object context;

    private NetworkMonitor(Context context) {
        this.context = context;
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The one monitor; a null context takes the SDK's application context. */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context != null ? context.getApplicationContext() : CryptoUtils.getContext());
        } else if (instance.connectivityManager == null && context != null) {
            instance.context = context.getApplicationContext();
            instance.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return instance;
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) connectivityManager;
    }
}
