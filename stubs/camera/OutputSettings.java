// Stand-in for CameraX's encoder output config (Recorder).
package camera;

public class OutputSettings {
}
