// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name.
package androidx.lifecycle;

public class A_2 extends y_2 {
}
