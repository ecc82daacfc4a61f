// Stand-in for CameraX's executor-wrapped camera device state callback.
package device;

import android.hardware.camera2.CameraDevice;

public class DeviceHolder {
    public CameraDevice.StateCallback stateCallback;
}
