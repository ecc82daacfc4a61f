// Stand-in for CameraX Config (read side of an options bundle).
package app.camera;

public interface Config {
    /** Config.findOptions: offers each option to the visitor (a library role with no callable part here). */
    void forEachOption(Object visitor);
}
