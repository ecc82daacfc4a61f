// Stand-in for CameraX's DefaultSurfaceProcessor release state.
package processing;

public class ProcessingNode {
    public boolean released;
    public int releaseChecks;

    public void checkRelease() {
        releaseChecks++;
    }
}
