/*
 * Forwards calls on a dynamic proxy of a service interface to a remote Binder as
 * FIRST_CALL_TRANSACTION. transact writes the interface token, the method id from MethodIds, an
 * argument count and each value through ParcelCodec. ServiceStub.onTransact reads the data back in
 * exactly that order, so both sides must keep the same layout. invoke sends equals, toString and
 * hashCode through invokeQuietly, which falls back to a default value when they fail. Every other
 * method goes through transact, and its remote exceptions reach the caller.
 */
package app.ipc;

import kotlin.jvm.internal.Intrinsics;

import app.errors.IpcException;
import app.reflect.MethodIds;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

import app.binder.ParcelCodec;

public final class ServiceProxyHandler implements InvocationHandler {
    public final IBinder binder;
    public final ClassLoader classLoader;
    /**
     * The service class name serves as the interface token. It must equal the descriptor that
     * ServiceStub enforces, or the remote side rejects the call.
     */
    public final String descriptor;

    public ServiceProxyHandler(Class cls, IBinder binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(cls, "serviceClass");
        this.binder = binder;
        this.classLoader = cls.getClassLoader();
        this.descriptor = cls.getName();
    }

    /**
     * Returns the remote result when the transaction succeeds, and that result may be null. On any
     * Throwable it prints the stack and returns the ret default the caller passed in, so proxy
     * housekeeping calls never throw.
     */
    public final Object invokeQuietly(Object ret, Method method, Object[] args) {
        try {
            ret = transact(MethodIds.idOf(method), args);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return ret;
    }

    public final Object transact(String methodId, Object[] args) throws RemoteException, ClassNotFoundException,
            NoSuchAlgorithmException {
        Object result = null;
        if (!binder.isBinderAlive()) {
            throw new IpcException("binder is not alive", 0);
        }
        if (classLoader == null) {
            throw new IllegalStateException("classLoader is null");
        }
        Intrinsics.checkNotNullParameter("transact threadName: " + Thread.currentThread().getName() + " , methodId: " + methodId, "msg");
        // The request and reply parcels come from the pool and are recycled in the finally block,
        // whether the call returns or throws.
        Parcel obtain = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain()");
        Parcel obtain2 = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(obtain2, "obtain()");
        try {
            obtain.writeInterfaceToken(this.descriptor);
            obtain.writeString(methodId);
            // A null array and an empty array both write a count of 0, so a no-argument method
            // arrives remotely as an empty array.
            if (args == null || args.length == 0) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(args.length);
                for (Object arg : args) {
                    ParcelCodec.writeValue(obtain, arg);
                }
            }
            // Liveness is checked again after marshalling, because the remote process can die
            // while the arguments are being written.
            if (!binder.isBinderAlive()) {
                throw new IpcException("binder is not alive", 0);
            }
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, obtain2, 0);
            // readException rethrows any exception the stub wrote in place of a result. The int
            // that follows is 1 when a value follows it and 0 for a null result.
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                result = ParcelCodec.readValue(obtain2, classLoader);
            }
            return result;
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws RemoteException,
            ClassNotFoundException, NoSuchAlgorithmException {
        if (method == null) {
            return null;
        }
        // Names are matched case-insensitively against the method name only, so any overload named
        // equals, toString or hashCode also takes the quiet path.
        if ("equals".equalsIgnoreCase(method.getName())) {
            return invokeQuietly(Boolean.FALSE, method, args);
        } else if ("toString".equalsIgnoreCase(method.getName())) {
            return invokeQuietly("", method, args);
        } else if ("hashCode".equalsIgnoreCase(method.getName())) {
            return invokeQuietly(-1, method, args);
        } else {
            return transact(MethodIds.idOf(method), args);
        }
    }
}
