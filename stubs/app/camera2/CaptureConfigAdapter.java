// Stand-in for CameraX camera2 interop's built options config.
package app.camera2;

import app.camera.BuiltConfig;
import app.camera.UseCaseConfig;

public final class CaptureConfigAdapter implements BuiltConfig {
    public final UseCaseConfig config;

    public CaptureConfigAdapter(UseCaseConfig config) {
        this.config = config;
    }
}
