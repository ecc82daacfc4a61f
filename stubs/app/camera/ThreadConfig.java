// Stand-in for CameraX MutableConfig (the bundle a config builder fills).
package app.camera;

public interface ThreadConfig {
}
