// Stand-in for AndroidX lifecycle's ViewModel (obfuscated name); b() = clear.
package androidx.lifecycle;

public class S_2 {
    public void b() {
    }
}
