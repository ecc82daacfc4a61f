package app.errors;

/** A failed call of the binder RPC layer; code tells why (0: the binder is dead). */
public class IpcException extends RuntimeException {
    public final int code;

    public IpcException(String message, int code) {
        super(message);
        this.code = code;
    }
}
