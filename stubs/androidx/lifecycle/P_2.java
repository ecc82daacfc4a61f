// Stand-in for AndroidX lifecycle's SavedStateViewModelFactory (obfuscated name): d = lifecycle,
// e = saved-state registry.
package androidx.lifecycle;

public abstract class P_2 implements V_2 {
    public Object d;
    public Object e;
}
