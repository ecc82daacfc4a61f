// Stand-in for androidx.fragment's FragmentTransition under its obfuscated name (a = the platform impl).
package androidx.fragment.app;

public final class r0_2 {
    public static final w0_2 a = new w0_2();

    private r0_2() {
    }
}
