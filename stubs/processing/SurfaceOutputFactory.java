// Stand-in for CameraX SurfaceEdge's surface-output builder (the AsyncFunction of the link).
package processing;

import android.graphics.Rect;
import android.util.Size;

import async.AsyncResult;

import java.util.function.Function;

/**
 * Apply here ignores its input and the stored settings and resolves at once to the edge; CameraX
 * instead builds a surface output from the surface and these settings.
 */
public class SurfaceOutputFactory implements Function<Object, AsyncResult<Object>> {
    public final SurfaceOutput edge;
    public final SettableSurfaceRef surface;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final Object camera;

    public SurfaceOutputFactory(SurfaceOutput edge, SettableSurfaceRef surface, int format, Size size, Rect cropRect,
                                int rotationDegrees, boolean mirroring, Object camera) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.camera = camera;
    }

    @Override
    public AsyncResult<Object> apply(Object input) {
        AsyncResult<Object> result = new AsyncResult<>();
        result.set(edge);
        return result;
    }
}
