package login;

import request.LoginRequest;

/**
 * The login SDK's request side as the reply handler sees it (ScripRequestHelper kind 0): its
 * context, and a new token request after a risk pre-step.
 */
public interface LoginManager {
    Object getContext();

    void continueLogin(LoginRequest params, io.sentry.internal.debugmeta.c_2 callback);
}
