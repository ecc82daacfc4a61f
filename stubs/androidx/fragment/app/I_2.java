// Stand-in for androidx.fragment.app.Fragment's transition callbacks under its obfuscated name.
package androidx.fragment.app;

public class I_2 {
    public Object enterTransitionCallback;

    public Object getEnterTransitionCallback() {
        return enterTransitionCallback;
    }
}
