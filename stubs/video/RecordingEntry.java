// Stand-in for CameraX Recorder's active recording record.
package video;

public class RecordingEntry {
}
