// Stand-in for a CameraX processing-graph step over (output, entry).
package graph;

import java.util.Map;

public interface EntryHandler {
    void handle(capture.OutputTarget target, Map.Entry entry);
}
