// Stand-in for CameraX MutableOptionsBundle: options by key, insert and retrieve.
package app.camera;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsBundle implements ThreadConfig {
    public final Map<OptionKey, Object> options = new LinkedHashMap<>();

    public static OptionsBundle create() {
        return new OptionsBundle();
    }

    public void insertOption(OptionKey key, Object value) {
        options.put(key, value);
    }

    /** Throws IllegalArgumentException when the option is absent. */
    public Object retrieveOption(OptionKey key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}
