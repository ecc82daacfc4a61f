// Stands in for a CameraX session state value.
package app.session;

public class SessionState {
}
