package app.monitor;

import android.view.Choreographer;

public final class FrameCounter implements Choreographer.FrameCallback
{
    public int frameCount;
    /** The frame count of the last finished one-second window. */
    public int fps;
    public long windowStartMillis;

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.frameCount++;
        // Frame callbacks fire once per post, so re-posting keeps counting on every frame.
        Choreographer.getInstance().postFrameCallback(this);
        long currentTimeMillis = System.currentTimeMillis();
        // Start a new one-second window and reset the count.
        if (currentTimeMillis - this.windowStartMillis >= 1000) {
            this.fps = this.frameCount;
            this.windowStartMillis = currentTimeMillis;
            this.frameCount = 0;
        }
    }
}
