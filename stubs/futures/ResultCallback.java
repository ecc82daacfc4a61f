// Stand-in for CameraX's FutureCallback of a surface future: success (onSurfaceCreated) or
// failure (handleThrowable).
package futures;

public interface ResultCallback<T> {
    void onSurfaceCreated(T result);

    void handleThrowable(Throwable throwable);
}
