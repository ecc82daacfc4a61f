// Stand-in for CameraX OptionsBundle / Camera2ImplConfig: an immutable copy of a bundle's options.
package app.camera;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UseCaseConfig implements Config {
    public final Map<OptionKey, Object> options;

    private UseCaseConfig(Map<OptionKey, Object> options) {
        this.options = Collections.unmodifiableMap(options);
    }

    public static UseCaseConfig fromBundle(OptionsBundle bundle) {
        return new UseCaseConfig(new LinkedHashMap<>(bundle.options));
    }

    public Set<OptionKey> listOptions() {
        return options.keySet();
    }

    public boolean containsOption(OptionKey key) {
        return options.containsKey(key);
    }

    /** Throws IllegalArgumentException when the option is absent. */
    public Object retrieve(OptionKey key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    /**
     * Empty body, so no option ever reaches the visitor, unlike CameraX's findOptions, which
     * offers each matching option.
     */
    @Override
    public void forEachOption(Object visitor) {
    }
}
