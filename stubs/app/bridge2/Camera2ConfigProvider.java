// Stand-in for CameraX ExtendableBuilder's mutable-config side.
package app.bridge2;

import app.camera.ThreadConfig;

public interface Camera2ConfigProvider {
    ThreadConfig getConfig();
}
