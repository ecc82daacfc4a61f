// Stand-in for CameraX Api23Impl.createReprocessCaptureRequest; hands on to the platform call.
package reprocess;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Forwards to the platform's reprocess request builder and lets its CameraAccessException pass
 * through.
 */
public final class ReprocessHelper {
    private ReprocessHelper() {
    }

    public static CaptureRequest.Builder createReprocessRequest(CameraDevice device, TotalCaptureResult result)
            throws CameraAccessException {
        return device.createReprocessCaptureRequest(result);
    }
}
