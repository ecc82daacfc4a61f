// Stand-in for a CameraX result listener.
package listeners;

public interface ResultListener {
}
