// Stand-in for the synthetic accessor of AndroidX ComponentActivity that hooks the back dispatcher to the back invoker.
package app.activity;

public final class BackInvokerHost {
    private BackInvokerHost() {
    }

    public static void _access$addObserverForBackInvoker(androidx.fragment.app.N_2 activity, BackDispatcher dispatcher) {
        activity.backDispatcher = dispatcher;
    }
}
