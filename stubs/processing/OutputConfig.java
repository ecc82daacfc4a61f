// Stand-in for CameraX SurfaceProcessorNode.OutConfig.
package processing;

import android.graphics.Rect;
import android.util.Size;

/**
 * Public mutable fields here, unlike CameraX's immutable OutConfig value class.
 */
public class OutputConfig {
    public int targets;
    public int format;
    public Rect cropRect;
    public Size size;
    public int rotationDegrees;
    public boolean mirroring;
}
