// Stands in for a CameraX session callback: cleared, state changed, output produced.
package app.session;

public abstract class SessionCallback {
    public void onCleared() {
    }

    public void onStateChanged(SessionState state) {
    }

    public void onOutput(SessionOutput output) {
    }
}
