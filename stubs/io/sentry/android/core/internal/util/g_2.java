// Stand-in for Sentry-Android's PixelCopy listener under its obfuscated name.
package io.sentry.android.core.internal.util;

import android.view.PixelCopy;

/**
 * Drops each copy result; Sentry's listener handles it.
 */
public class g_2 implements PixelCopy.OnPixelCopyFinishedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public g_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
    }
}
