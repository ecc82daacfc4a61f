// Stand-in for CameraX's SessionConfig.Builder: the repeating capture callbacks, kept twice as CameraX does.
package camerastate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurfaceOwner {
    public static class Registry {
        public final List surfaces = new ArrayList();
    }

    public static class TagBundle {
        public final Map tagMap = new HashMap();
    }

    public final Registry registry = new Registry();
    public final List pendingSurfaces = new ArrayList();
    public final TagBundle tagBundle = new TagBundle();

    public void addCallback(Object callback) {
        // Duplicates are added here, unlike CameraX's capture-config builder, which skips a
        // callback it already holds.
        registry.surfaces.add(callback);
        if (!pendingSurfaces.contains(callback)) {
            pendingSurfaces.add(callback);
        }
    }
}
