// Stand-in for CameraX's device quirks registry: the quirks present on this device (none here).
package quirks;

import java.util.HashMap;

public final class QuirkRegistry {
    public static final Quirks quirks = new Quirks();

    private QuirkRegistry() {
    }

    public static final class Quirks {
        public final HashMap<Class<?>, Object> present = new HashMap<>();

        public Object get(Class<?> quirkClass) {
            return present.get(quirkClass);
        }
    }
}
