// Stand-in for CameraX's ProcessingNode input packet (obfuscated name): a request, b image.
package D;

public class e_2 {
    public final n_2 a;
    public final C.h0_2 b;

    public e_2(n_2 request, C.h0_2 image) {
        this.a = request;
        this.b = image;
    }
}
