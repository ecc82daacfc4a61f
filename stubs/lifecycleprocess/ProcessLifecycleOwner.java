// Stand-in for androidx.lifecycle.ProcessLifecycleOwner with its obfuscated fields (X instance, w resumed count, g started count, x pause sent, y stop sent, A registry), which the real class keeps private.
package lifecycleprocess;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner X = new ProcessLifecycleOwner();
    public int w;
    public int g;
    public boolean x = true;
    public boolean y = true;
    public androidx.lifecycle.v_2 A = new androidx.lifecycle.v_2();
}
