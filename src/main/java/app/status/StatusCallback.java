package app.status;

/** Receives the start, pause, resume, cancel and completion of a job. */
public interface StatusCallback {
    void onStart(StatusPayload payload);

    void onPause(StatusPayload payload);

    void onResume(StatusPayload payload);

    void onCancel();

    void onComplete();
}
