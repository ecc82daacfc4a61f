// Stand-in for androidx.fragment's FragmentTransitionImpl under its obfuscated name.
package androidx.fragment.app;

public class w0_2 {
}
