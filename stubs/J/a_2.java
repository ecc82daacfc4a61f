// Stand-in for CameraX AsyncFunction (obfuscated name).
package J;

public interface a_2<I, O> {
    A2.a_2<O> apply(I input);
}
