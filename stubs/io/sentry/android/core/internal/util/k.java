// Stand-in for Sentry's frame-metrics collector (Y = the Choreographer).
package io.sentry.android.core.internal.util;

import android.view.Choreographer;

public class k {
    public Choreographer Y;
}
