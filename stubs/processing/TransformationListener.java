// Stand-in for CameraX SurfaceProcessorNode's transformation-info listener over its outputs.
package processing;

public class TransformationListener {
    public final OutputMap outputs;

    public TransformationListener(OutputMap outputs) {
        this.outputs = outputs;
    }
}
