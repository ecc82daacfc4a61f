// Stand-in for the CameraX GL renderer's init request (dynamic range and shader overrides), the UpdateRequest of DispatchTask2 kind 4.
package app.bridge2;

public class SurfaceCallback {
}
