// Stand-in for a camera2 LiveData observer target (obfuscated name): h receives each value.
package v;

public class y_2 {
    public void h(Object value) {
    }
}
