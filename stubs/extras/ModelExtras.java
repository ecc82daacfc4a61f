// Stand-in for AndroidX lifecycle's CreationExtras: a map of extras.
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelExtras {
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
