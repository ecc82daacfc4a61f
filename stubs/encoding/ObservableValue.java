// Stand-in for CameraX's StateObservable (observers with their executors, current value).
package encoding;

import java.util.HashMap;
import java.util.Map;

public class ObservableValue {
    public final Map observers = new HashMap();
    public Object value;
}
