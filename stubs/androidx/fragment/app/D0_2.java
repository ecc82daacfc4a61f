// Stand-in for an androidx.fragment operation under its obfuscated name (c = its fragment).
package androidx.fragment.app;

public class D0_2 {
    public I_2 c;
}
