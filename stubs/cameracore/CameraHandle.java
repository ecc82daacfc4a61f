// Stand-in for CameraX's CameraInternal.
package cameracore;

public class CameraHandle {
}
