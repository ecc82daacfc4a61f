// Stands in for androidx.core.util.Consumer as CameraX's copied code uses it: accept one value.
package app.callback;

public interface ValueConsumer {
    void accept(Object value);
}
