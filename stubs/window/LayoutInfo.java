// Stand-in for androidx.window WindowLayoutInfo: the display features (folds, hinges) of a window.
package window;

import java.util.Collections;
import java.util.List;

public final class LayoutInfo {
    public final List<Object> displayFeatures;

    public LayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = Collections.unmodifiableList(displayFeatures);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LayoutInfo && ((LayoutInfo) o).displayFeatures.equals(displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
