// Stand-in for CameraX's capture-callback executor wrapper.
package camera;

public class CallbackWrapper {
    public Object callback;
}
