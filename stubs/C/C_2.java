// Stand-in for CameraX's Quirks (obfuscated name): b(class) = get(quirkClass), null when absent.
package C;

import java.util.HashMap;
import java.util.Map;

public class C_2 {
    public final Map<Class<?>, Object> quirks = new HashMap<>();

    public Object b(Class<?> quirkClass) {
        return quirks.get(quirkClass);
    }
}
