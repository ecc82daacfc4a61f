// Stand-in for CameraX CaptureConfig: the surfaces, template, options and tag of one capture request.
package capture;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

import app.camera.DeferrableSurface;
import app.camera.OptionKey;
import app.camera.UseCaseConfig;

/**
 * Plain mutable fields stand in for CaptureConfig's immutable getters and its Builder.
 */
public class CaptureConfig {
    public static final OptionKey AE_FPS_RANGE_KEY = new OptionKey("camerax.core.captureConfig.expectedFrameRateRange", Range.class, null);
    public static final OptionKey JPEG_ORIENTATION_KEY = new OptionKey("camerax.core.captureConfig.rotation", Integer.class, null);
    public static final OptionKey JPEG_QUALITY_KEY = new OptionKey("camerax.core.captureConfig.jpegQuality", Integer.class, null);

    public final List<DeferrableSurface> surfaces = new ArrayList<>();
    public int templateType;
    public CameraCaptureResult cameraCaptureResult;
    public UseCaseConfig implementationOptions;
    public Object tagBundle;
}
