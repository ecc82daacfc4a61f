// Stand-in for an AndroidX frame-callback ticker (Choreographer.FrameCallback) owned by its host.
package frames;

public class FrameTicker {
    public final Object host;

    public FrameTicker(Object host) {
        this.host = host;
    }
}
