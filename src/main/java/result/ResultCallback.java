package result;

import android.os.Handler;

import app.login.LoginCallback;

import login.AuthFlow;

import org.json.JSONObject;

/**
 * kind 3: the deadline of one quick-login call. Posted on the flow's handler, it answers the call
 * with a timeout when it runs first; as the call's final listener it takes the result, drops itself
 * from the handler and hands the result on. The flow answers each call once, so whichever comes
 * second is ignored.
 *
 * Also the activity-result callback type (onResult(T)) that registries hand results to.
 */
public class ResultCallback<T> implements Runnable, LoginCallback {
    public final int kind;
    public final AuthFlow flow;
    public final T params;
    public final boolean flag;

    public ResultCallback(int kind, AuthFlow flow, T params, boolean flag) {
        this.kind = kind;
        this.flow = flow;
        this.params = params;
        this.flag = flag;
    }

    /** The deadline passed. */
    @Override
    public void run() {
        AuthFlow.finish(flow, (request.LoginRequest) params, AuthFlow.TIMEOUT_CODE, "请求超时", null);
    }

    /** The call's result. */
    @Override
    public void onResult(String code, String desc, JSONObject data) {
        ((Handler) flow.handler).removeCallbacks(this);
        AuthFlow.finish(flow, (request.LoginRequest) params, code, desc, data);
    }

    /** An activity result; callbacks of that role override it. */
    public void onResult(T result) {
    }
}
