// Stand-in for CameraX SurfaceProcessorNode.In: the input edge and the output configs.
package processing;

import java.util.ArrayList;
import java.util.List;

public class NodeInput {
    public SurfaceOutput edge;
    public List<OutputConfig> outConfigs = new ArrayList<>();
}
