// Stand-in for CameraX TargetConfig option keys (target class and target name).
package app.capture;

import app.camera.OptionKey;

public final class CaptureKeys {
    public static final OptionKey TARGET_CLASS = new OptionKey("camerax.core.target.class", Class.class, null);
    public static final OptionKey SESSION_ID = new OptionKey("camerax.core.target.name", String.class, null);

    private CaptureKeys() {
    }
}
