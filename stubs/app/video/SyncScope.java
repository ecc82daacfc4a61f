// Stand-in for CameraX VideoCapture (no members used).
package app.video;

public class SyncScope {
}
