// Stand-in for AndroidX lifecycle's CreationExtras.Empty.
package extras;

public final class ModelExtrasDefaults {
    public static final ModelExtras empty = new ModelExtras();

    private ModelExtrasDefaults() {
    }
}
