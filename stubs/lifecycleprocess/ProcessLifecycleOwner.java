// Stand-in for androidx.lifecycle.ProcessLifecycleOwner with its obfuscated fields (X instance, w resumed count, g started count, x pause sent, y stop sent, A registry), which the real class keeps private.
package lifecycleprocess;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner X = new ProcessLifecycleOwner();
    public int w;
    public int g;
    public boolean x = true;
    public boolean y = true;
    public LifecycleRegistry A = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return A;
    }
}
