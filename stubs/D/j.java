// Stand-in for a CameraX capture node (obfuscated name): o = image received, t = capture error.
package D;

public interface j {
    void o(Object image);

    void t(C.e0_2 error);
}
