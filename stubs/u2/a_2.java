// Stand-in for Material's corner size (obfuscated name): a fixed size.
package u2;

public class a_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }
}
