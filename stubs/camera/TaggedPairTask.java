// Stand-in for a CameraX two-argument task (processor onInputSurface(request)).
package camera;

public class TaggedPairTask implements Runnable {
    public TaggedPairTask(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
