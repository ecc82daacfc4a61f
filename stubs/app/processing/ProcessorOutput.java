// Stand-in for CameraX SurfaceOutput (an output of the surface processor).
package app.processing;

public class ProcessorOutput {
    public void close() {
    }
}
