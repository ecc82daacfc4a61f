// Stand-in for a built CameraX config (ExtendableBuilder.build() result).
package app.camera;

public interface BuiltConfig {
}
