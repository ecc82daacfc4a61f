// Stand-in for CameraX SurfaceProcessorNode's outputs.
package processing;

import java.util.HashMap;

public class OutputMap extends HashMap {
}
