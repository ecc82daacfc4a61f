// Stand-in for a CameraX holder (obfuscated name) whose field w is the surface processor node.
package G1;

public class e_2 {
    public Object w;
}
