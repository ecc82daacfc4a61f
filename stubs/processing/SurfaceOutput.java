// Stand-in for CameraX's SurfaceEdge output (also the edges of ScripRequestHelper's processor node).
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;

import camera.SurfaceRequestHandle;

import cameracore.StreamConfig;

/**
 * Keeps an edge's settings in public fields.
 */
public class SurfaceOutput {
    public boolean invalidated;
    public int targets;
    public int format;
    public StreamConfig streamSpec;
    public Matrix sensorToBufferTransform = new Matrix();
    public boolean hasCameraTransform;
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public boolean mirroring;
    public boolean consumerLinked;
    public boolean closed;
    public final SettableSurfaceRef settableSurface = new SettableSurfaceRef();

    public SurfaceOutput() {
    }

    public SurfaceOutput(int targets, int format, StreamConfig streamSpec, Matrix sensorToBufferTransform,
                         boolean hasCameraTransform, Rect cropRect, int rotationDegrees, int targetRotation,
                         boolean mirroring) {
        this.targets = targets;
        this.format = format;
        this.streamSpec = streamSpec;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.hasCameraTransform = hasCameraTransform;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.mirroring = mirroring;
    }

    /**
     * Empty, as is listener registration below; CameraX's SurfaceEdge.invalidate replaces its
     * surface and runs those listeners.
     */
    public void invalidate() {
    }

    /**
     * The camera is ignored here; CameraX builds a request tied to this edge.
     */
    public SurfaceRequestHandle createSurfaceRequest(Object camera) {
        return new SurfaceRequestHandle();
    }

    public void addOnInvalidatedListener(Runnable listener) {
    }

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
