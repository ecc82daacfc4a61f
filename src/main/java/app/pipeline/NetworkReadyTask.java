package app.pipeline;

import android.net.Network;

import app.datastore.DelegatingHandler;
import app.login.LoginRequest;

import quicklogin.LoginController;

/**
 * The cellular path of a quick-login request once the network is known: the request takes that
 * network (null when none could be had, so the default route) and goes on as the non-cellular
 * path does, to the sender the handler holds, with the controller answering.
 */
public final class NetworkReadyTask {
    public final DelegatingHandler handler;
    public final request.LoginRequest params;
    public final LoginRequest request;
    public final LoginController loginController;

    public NetworkReadyTask(DelegatingHandler handler, request.LoginRequest params, LoginRequest request,
            LoginController loginController) {
        this.handler = handler;
        this.params = params;
        this.request = request;
        this.loginController = loginController;
    }

    public void onNetwork(Network network) {
        request.network = network;
        io.sentry.internal.debugmeta.c_2 target = (io.sentry.internal.debugmeta.c_2) handler.getTarget();
        if (target != null) {
            target.w(request, new DelegatingHandler(2, loginController), params);
        }
    }
}
