// Stand-in for AndroidX lifecycle's ViewModelProvider key holder (obfuscated name): b = the
// CreationExtras key of the view-model key.
package androidx.lifecycle;

public final class T_2 {
    public static final Object b = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY";

    private T_2() {
    }
}
