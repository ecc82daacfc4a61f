// Stand-in for CameraX's executor-wrapped capture callback (callback = the wrapped one).
package capture;

public class SessionHolder {
    public Object callback;
}
