package app.binder;

import android.os.Parcel;

/**
 * Values of the binder RPC layer as they travel in a Parcel, and the handlers ServiceStub runs
 * for the Object methods toString, hashCode and equals.
 */
public final class ParcelCodec {
    public static final MethodHandler toStringHandler = (target, args) -> target.toString();
    public static final MethodHandler hashCodeHandler = (target, args) -> target.hashCode();
    public static final MethodHandler equalsHandler = (target, args) -> target.equals(args[0]);

    private ParcelCodec() {
    }

    public static void writeValue(Parcel parcel, Object value) {
        parcel.writeValue(value);
    }

    public static Object readValue(Parcel parcel, ClassLoader classLoader) {
        return parcel.readValue(classLoader);
    }
}
