// Stand-in for CameraX's output-sizes corrector: the extra-sizes quirk (null when absent) and the
// camera it serves.
package sizes;

public class SizeCorrector {
    public Object extraSizesQuirk;
    public CameraSpec cameraSpec = new CameraSpec();

    public static class CameraSpec {
        public String cameraId = "0";
    }
}
