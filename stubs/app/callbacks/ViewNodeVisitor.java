// Stand-in for Sentry replay's masking visitor of the view hierarchy.
package app.callbacks;

import android.graphics.Canvas;

public class ViewNodeVisitor {
    public final int kind;
    public final Object recorder;
    public final Canvas canvas;

    public ViewNodeVisitor(int kind, Object recorder, Canvas canvas) {
        this.kind = kind;
        this.recorder = recorder;
        this.canvas = canvas;
    }
}
