// Stand-in for the capture-result listener ExposureControl installs for a new compensation index.
package capture;

import completion.Completer;

public class ExposureResultListener {
    public final int index;
    public final Completer<Object> completer;

    public ExposureResultListener(int index, Completer<Object> completer) {
        this.index = index;
        this.completer = completer;
    }
}
