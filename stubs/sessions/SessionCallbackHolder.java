// Stand-in for CameraX's camera2 session StateCallback adapter.
package sessions;

public class SessionCallbackHolder {
    public Object callback;
}
