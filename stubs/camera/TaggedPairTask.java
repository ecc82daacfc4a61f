// Stand-in for a CameraX two-argument task (processor onInputSurface(request)).
package camera;

public class TaggedPairTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
