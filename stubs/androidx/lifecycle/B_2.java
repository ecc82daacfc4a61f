// Stand-in for androidx.lifecycle.Observer under its obfuscated name.
package androidx.lifecycle;

public interface B_2<T> {
    void e(T value);
}
