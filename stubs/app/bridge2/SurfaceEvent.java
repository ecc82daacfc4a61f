// Stand-in for CameraX SurfaceOutput.Event (an output surface close request).
package app.bridge2;

public class SurfaceEvent {
}
