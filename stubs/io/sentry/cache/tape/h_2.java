// Stand-in for Sentry's tape QueueFile (obfuscated name): a file-backed queue of at most max entries.
package io.sentry.cache.tape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class h_2 {
    public final File file;
    public final RandomAccessFile raf;
    public final int max;

    public h_2(File file, RandomAccessFile raf, int max) throws IOException {
        this.file = file;
        this.raf = raf;
        this.max = max;
    }

    /** Opens the queue file for reading and writing. */
    public static RandomAccessFile i(File file) throws IOException {
        return new RandomAccessFile(file, "rwd");
    }
}
