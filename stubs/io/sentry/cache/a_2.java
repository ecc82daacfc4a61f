// Stand-in for Sentry's cache-dir helper (obfuscated name): b = ensure the cache subdirectory.
package io.sentry.cache;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    /** The subdirectory of the options' cache dir, created if needed; null when no cache dir is set. */
    public static File b(io.sentry.standin.Options options, String name) {
        String root = options.getCacheDirPath();
        if (root == null || root.isEmpty()) {
            return null;
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
