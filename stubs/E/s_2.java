// Stand-in for CameraX's CameraCaptureResult (obfuscated name).
package E;

public class s_2 {
}
