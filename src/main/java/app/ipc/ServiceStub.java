/*
 * Serves calls made through ServiceProxyHandler on the receiving side of a Binder. The constructor
 * builds a map from method id to handler. It first adds fixed handlers for toString, hashCode and
 * equals, then adds a MethodInvoker for each public method of the service class. onTransact reads
 * the interface token, method id, argument count and arguments in the order the proxy writes them.
 * It then runs the matching handler on the service object and writes either the result or the
 * exception.
 */
package app.ipc;

import kotlin.jvm.internal.Intrinsics;

import app.binder.MethodHandler;
import app.binder.ParcelCodec;
import app.reflect.MethodIds;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.NoSuchElementException;

public final class ServiceStub extends Binder implements IInterface {
    public final String descriptor;
    /**
     * Maps a MethodIds id string to the MethodHandler that runs it. The map is filled only in the
     * constructor and read in onTransact.
     */
    public final HashMap handlers;
    public final Object service;
    public final ClassLoader classLoader;

    public ServiceStub(Class serviceClass, Object remoteObject) throws NoSuchAlgorithmException {
        super();
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        Intrinsics.checkNotNullParameter(remoteObject, "remoteObject");
        this.service = remoteObject;
        this.descriptor = serviceClass.getName();
        // Arguments are unparcelled with the service object's own class loader, so that the loader
        // can resolve classes it defines.
        this.classLoader = remoteObject.getClass().getClassLoader();
        this.handlers = new HashMap();
        // attachInterface registers this object under the descriptor, so that queryLocalInterface
        // with the same name returns it for callers in the same process.
        attachInterface(this, this.descriptor);
        // These fixed handlers are added before the reflected methods. Because addHandler keeps
        // the first entry for an id, any later method that produces the same id does not replace
        // them.
        addHandler("toString()", ParcelCodec.toStringHandler);
        addHandler("hashCode()", ParcelCodec.hashCodeHandler);
        addHandler("equals(java.lang.Object)", ParcelCodec.equalsHandler);
        Method[] methods = serviceClass.getMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "serviceClass.methods");
        int i = 0;
        int length = methods.length;
        while (i < length) {
            Method method = methods[i];
            // Bridge methods are skipped, so only the non-bridge signatures that getMethods
            // returns get handlers.
            if (!method.isBridge()) {
                addHandler(MethodIds.idOf(method), new MethodInvoker(method));
            }
            i++;
        }
    }

    /**
     * If an id is registered twice, the first handler stays and the later one is ignored.
     */
    public final void addHandler(String id, MethodHandler handler) {
        if (!handlers.containsKey(id)) {
            handlers.put(id, handler);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            if (classLoader == null) {
                throw new IllegalArgumentException("onTransact classLoader is null");
            }
            // Only FIRST_CALL_TRANSACTION carries proxy calls. Every other code, and a call whose
            // reply parcel is null, falls through to Binder's default onTransact.
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                // enforceInterface throws SecurityException when the caller's token differs from
                // this service's class name.
                data.enforceInterface(this.descriptor);
                String readString = data.readString();
                int readInt = data.readInt();
                // The count is bounded by the bytes that remain, so a negative or oversized count
                // fails before the array is allocated. For example, a count of 1000 with 40 bytes
                // left is rejected.
                if (readInt < 0 || readInt > data.dataAvail()) {
                    throw new IllegalArgumentException("Invalid argument count: " + readInt);
                }
                Object[] args = new Object[readInt];
                for (int i = 0; i < readInt; i++) {
                    args[i] = ParcelCodec.readValue(data, classLoader);
                }
                // The handler is looked up only after all arguments are read. An unknown id
                // therefore fails with NoSuchElementException after the whole parcel has been
                // consumed.
                MethodHandler handler = (MethodHandler) this.handlers.get(readString);
                if (handler == null) {
                    throw new NoSuchElementException("Unregistered function: " + readString);
                }
                Object result;
                try {
                    result = handler.call(this.service, args);
                } catch (Throwable th) {
                    Throwable error = th;
                    error.printStackTrace();
                    // Exceptions that a Parcel cannot carry are sent as IllegalStateException with the original details
                    if (!(error instanceof BadParcelableException) && !(error instanceof IllegalArgumentException)
                            && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException)
                            && !(error instanceof SecurityException) && !(error instanceof UnsupportedOperationException)
                            && !(error instanceof NetworkOnMainThreadException)) {
                        String simpleName = error.getClass().getSimpleName();
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        error.printStackTrace(printWriter);
                        printWriter.flush();
                        String stack = stringWriter.toString();
                        Intrinsics.checkNotNullExpressionValue(stack, "toString(...)");
                        String str = "real type: " + simpleName + ", real stack: " + stack;
                        error = new IllegalStateException(str);
                    }
                    // The exception propagates out of onTransact through sneakyThrow, so Binder's
                    // own handling writes it into the reply for the proxy's readException.
                    throw error;
                }
                if (reply != null) {
                    // The layout is writeNoException, then a presence flag of 1 plus the value, or
                    // 0 for null. This is what ServiceProxyHandler.transact reads.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        ParcelCodec.writeValue(reply, result);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
