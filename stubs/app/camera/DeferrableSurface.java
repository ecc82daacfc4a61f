// Stand-in for CameraX DeferrableSurface (a surface handed over later); used as a key and a value.
package app.camera;

public class DeferrableSurface {
}
