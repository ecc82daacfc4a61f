// Stand-in for androidx.core/emoji2 helpers (main-thread check, font file mapping, metadata reading).
package support;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.nio.MappedByteBuffer;

/**
 * Here mapFontFile gives null and readMetadata returns its buffer unread, where androidx maps the
 * file and parses its metadata.
 */
public final class Helpers {
    private Helpers() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        return null;
    }

    public static Object readMetadata(MappedByteBuffer buffer) {
        return buffer;
    }
}
