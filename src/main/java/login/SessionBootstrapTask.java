/*
 * Does one of two background jobs picked by mode. Mode 0 makes sure a stored AID exists and marks
 * CryptoUtils as initialised. Any other mode waits 10 seconds and, if no session has been cached
 * by then, unregisters the NetworkMonitor's callback and drops its references.
 */
package login;

import sdk.BaseTask;
import app.network.NetworkCallback;
import app.network.NetworkMonitor;
import app.util.CryptoUtils;
import sdk.StateHolder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.UUID;

public final class SessionBootstrapTask extends BaseTask {
    public final int mode;
    public final AuthFlow owner;

    public SessionBootstrapTask(AuthFlow authFlow, int mode) {
        this.mode = mode;
        this.owner = authFlow;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                String pref = CryptoUtils.getPref("AID");
                // An existing AID is kept; only a missing or empty one is replaced by a percent
                // sign plus 32 hex characters, 33 characters in all.
                if (TextUtils.isEmpty(pref)) {
                    String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    CryptoUtils.putPref("AID", "%" + uuid);
                }
                // Runs whether or not an AID had to be created.
                CryptoUtils.markInitialized(true);
                return;
            default:
                SystemClock.sleep(10000L);
                if (StateHolder.cachedSession.isEmpty()) {
                    AuthFlow monitorOwner = this.owner;
                    NetworkMonitor networkMonitor = NetworkMonitor.getInstance((Context) monitorOwner.context);
                    synchronized (networkMonitor) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) networkMonitor.connectivityManager;
                        if (connectivityManager != null) {
                            try {
                                NetworkCallback networkCallback = (NetworkCallback) networkMonitor.networkCallback;
                                // With no registered callback, nothing is unregistered and the
                                // fields are left as they are.
                                if (networkCallback != null) {
                                    // The callback and context are cleared only after
                                    // unregisterNetworkCallback returns; if it throws, both stay
                                    // set and the error is printed.
                                    connectivityManager.unregisterNetworkCallback(networkCallback);
                                    networkMonitor.networkCallback = null;
                                    networkMonitor.context = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
        }
    }
}
