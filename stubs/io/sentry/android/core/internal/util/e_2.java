// Stand-in for Sentry-Android's FirstDrawDoneListener under its obfuscated name.
package io.sentry.android.core.internal.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class e_2 implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable callback;

    public e_2(View view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * Empty here; Sentry's runs the callback after first draw.
     */
    @Override
    public void onDraw() {
    }
}
