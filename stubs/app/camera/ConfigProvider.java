// Stand-in for CameraX ExtendableBuilder's build side.
package app.camera;

public interface ConfigProvider {
    BuiltConfig getCaptureConfig();
}
