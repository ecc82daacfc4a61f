// Stand-in for CameraX's CameraCaptureResultImageInfo (obfuscated name): a = the capture result.
package K;

public class b_2 {
    public E.s_2 a;
}
