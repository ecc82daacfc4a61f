// Stand-in for CameraX Camera2ImplConfig: a config of camera2 capture request options, and the
// mapping of a CaptureRequest.Key to its option key.
package app.interop;

import android.hardware.camera2.CaptureRequest;

import app.camera.BuiltConfig;
import app.camera.OptionKey;
import app.camera.UseCaseConfig;

public final class Camera2ConfigImpl implements BuiltConfig {
    public final int kind;
    public final UseCaseConfig config;

    public Camera2ConfigImpl(int kind, UseCaseConfig config) {
        this.kind = kind;
        this.config = config;
    }

    public static OptionKey toOptionKey(CaptureRequest.Key<?> key) {
        return new OptionKey("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }
}
