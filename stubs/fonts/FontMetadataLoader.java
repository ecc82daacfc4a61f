// Stand-in for androidx.emoji2's FontRequestMetadataLoader (its lock and executor).
package fonts;

import java.util.concurrent.Executor;

public class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(LoaderCallback callback) {
    }
}
