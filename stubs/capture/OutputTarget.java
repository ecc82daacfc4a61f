// Stand-in for a CameraX processing output.
package capture;

public class OutputTarget {
}
