// Stands in for a CameraX session output value.
package app.session;

public class SessionOutput {
}
