// Stand-in for CameraX CameraCaptureResult: the camera2 result behind it.
package capture;

import android.hardware.camera2.CaptureResult;

public interface CameraCaptureResult {
    CaptureResult captureResult();
}
