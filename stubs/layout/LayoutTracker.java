// Stand-in for androidx.window's layout tracker: the registered listeners.
package layout;

import java.util.concurrent.CopyOnWriteArrayList;

public class LayoutTracker {
    public final CopyOnWriteArrayList<LayoutListener> listeners = new CopyOnWriteArrayList<>();
}
