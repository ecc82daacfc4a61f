// Stand-in for androidx.lifecycle.LifecycleRegistry under its obfuscated name: e = handleLifecycleEvent.
package androidx.lifecycle;

public class v_2 {
    public void e(m_2 event) {
    }
}
