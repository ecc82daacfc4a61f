package app.status;

/** Hands one status change to a callback. */
public interface StatusListener {
    void dispatch(StatusCallback callback, StatusPayload payload, boolean flag);
}
