// Stand-in for a CameraX object that takes result listeners with their executor.
package app.bridge2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ListenerHost {
    public final List<listeners.ResultListener> listeners = new ArrayList<>();

    public void addListener(Executor executor, listeners.ResultListener listener, Object first, Object second) {
        listeners.add(listener);
    }
}
