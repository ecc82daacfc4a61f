/*
 * Adapts a single reflected Method to the MethodHandler interface, so that ServiceStub can run an
 * incoming call against its service object. call passes a copy of the argument array to
 * Method.invoke and returns the method's result; primitive results come back boxed and void
 * methods return null.
 */
package app.ipc;

import kotlin.jvm.internal.Intrinsics;

import app.binder.MethodHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodInvoker implements MethodHandler {
    public final Method method;

    public MethodInvoker(Method method) {
        this.method = method;
    }

    @Override
    public final Object call(Object obj, Object[] args) {
        try {
            Intrinsics.checkNotNullParameter(obj, "obj");
            try {
                return method.invoke(obj, Arrays.copyOf(args, args.length));
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException lets the caller see the exception the
                // target method itself threw. If that exception has no cause, the wrapper is
                // rethrown instead.
                Throwable cause = e.getCause();
                if (cause == null) {
                    cause = e;
                }
                Intrinsics.checkNotNullParameter("invoke cause: " + cause, "msg");
                throw cause;
            }
        } catch (Throwable th) {
            // This rethrows checked exceptions without call having to declare them. A null args
            // array also ends up here, as the NullPointerException raised by args.length.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
