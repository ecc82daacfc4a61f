// Stand-in for Material's CarouselLayoutManager with its obfuscated keyline refresh l0, which the real class keeps private.
package carousel;

public class CarouselLayoutManager {
    public void l0() {
    }
}
