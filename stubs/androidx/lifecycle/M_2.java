// Stand-in for AndroidX lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded
// (obfuscated name); nothing to attach in the stand-in.
package androidx.lifecycle;

public final class M_2 {
    private M_2() {
    }

    public static void a(S_2 model, Object registry, Object lifecycle) {
    }
}
