// Stand-in for androidx core's AutoScrollHelper.ClampedScroller (ramp timing of the auto-scroll).
package app.runnable;

public class ScrollAnimation {
    public long startTime;
    public long endTime = -1L;
    public long lastTime;
    public float velocity;
    public long slack;
    public float multiplier = 1f;
    public int rampUpDuration = 500;

    /**
     * Ramp-up only; ClampedScroller also ramps down after stopping.
     */
    public float interpolate(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        return Math.min(1f, (currentTime - startTime) / (float) rampUpDuration);
    }
}
