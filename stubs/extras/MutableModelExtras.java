// Stand-in for AndroidX lifecycle's MutableCreationExtras: a copy of the given extras.
package extras;

public class MutableModelExtras extends ModelExtras {
    public MutableModelExtras(ModelExtras source) {
        values.putAll(source.values);
    }
}
