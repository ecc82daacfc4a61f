// Stand-in for an androidx.fragment transition effect under its obfuscated name (o = isPop).
package androidx.fragment.app;

public class p_2 {
    public boolean o;
}
