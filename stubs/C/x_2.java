// Stand-in for CameraX's CameraX instance (obfuscated name): j is its initialize future.
package C;

public class x_2 {
    public A2.a_2<Object> j;
}
