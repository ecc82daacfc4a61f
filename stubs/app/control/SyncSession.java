// Stand-in for CameraX's SynchronizedCaptureSession (no members used but toString).
package app.control;

public class SyncSession {
}
