// Stand-in for androidx.emoji2's loader callback that shuts its pool down when done.
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallback {
    public final loading.LoadCallback callback;
    public final ThreadPoolExecutor pool;

    public LoaderCallback(loading.LoadCallback callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }
}
