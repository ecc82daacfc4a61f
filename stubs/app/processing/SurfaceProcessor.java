// Stand-in for CameraX DefaultSurfaceProcessor: its outputs and GL renderer.
package app.processing;

import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceProcessor {
    public final Map<ProcessorOutput, Surface> outputSurfaces = new LinkedHashMap<>();
    public final SurfaceRenderer renderer = new SurfaceRenderer();
}
