package sdk;

import android.content.Context;

import request.LoginRequest;

/**
 * A background step of the login SDK, run by executor.TaskExecutor. The step's body is a(); what it
 * throws is kept in the call's parameters so that the next log report carries it.
 */
public abstract class BaseTask implements Runnable {
    private final LoginRequest params;
    private final Context context;

    public BaseTask() {
        this(null, null);
    }

    public BaseTask(LoginRequest params, Context context) {
        this.params = params;
        this.context = context;
    }

    public abstract void a();

    @Override
    public void run() {
        try {
            a();
        } catch (Throwable error) {
            error.printStackTrace();
            if (params != null) {
                params.errors.add(error);
            }
        }
    }
}
