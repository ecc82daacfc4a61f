/*
 * Runs one step of the auth flow in the background and tells the result listener if the step
 * succeeds. Mode 0 runs the loginAuth step with code 1. Any other mode runs preGetMobile with code
 * 3, then coordinates with other callers through the flow's SyncHolder before notifying.
 */
package login;

import request.LoginRequest;

import app.channel.AuthCallback;
import app.common.SyncHolder;

import result.ResultCallback;

import sdk.BaseTask;

import android.content.Context;

public final class LoginAuthTask extends BaseTask {
    public final int mode;
    public final AuthFlow owner;
    public final LoginRequest request;
    public final String appId;
    public final String token;
    public final AuthCallback callback;
    public final ResultCallback listener;


    public LoginAuthTask(AuthFlow authFlow, Context context, LoginRequest baseRequest, LoginRequest request,
                         String appId, String token, AuthCallback authCallback, ResultCallback resultCallback, int mode) {
        // baseRequest and context go to BaseTask, while request is the one passed to the auth step
        // and to the listener notification.
        super(baseRequest, context);
        this.mode = mode;
        this.owner = authFlow;
        this.request = request;
        this.appId = appId;
        this.token = token;
        this.callback = authCallback;
        this.listener = resultCallback;
    }


    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                if (AuthFlow.runAuthStep(this.owner, this.request, this.appId, this.token, "loginAuth", 1, this.callback)) {
                    AuthFlow.notifyListener(this.owner, this.request, this.listener);
                }
                break;
            default:
                if (AuthFlow.runAuthStep(this.owner, this.request, this.appId, this.token, "preGetMobile", 3, this.callback)) {
                    SyncHolder holder = (SyncHolder) this.owner.syncHolder;
                    synchronized (holder.lock) {
                        // The first caller finds ready false and goes on at once. A later caller
                        // waits up to 8 seconds on the lock, waking early if another thread
                        // notifies it, and then proceeds either way.
                        if (holder.ready) {
                            try {
                                holder.lock.wait(8000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        holder.ready = true;
                    }
                    AuthFlow.notifyListener(this.owner, this.request, this.listener);
                    break;
                }
                break;
        }
    }
}
