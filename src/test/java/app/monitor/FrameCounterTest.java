/*
 * Checks FrameCounter's one-second window by setting windowStartMillis directly instead of
 * waiting.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameCounterTest {
    @Test
    public void countsFramesAndPublishesEachFinishedSecond() {
        FrameCounter counter = new FrameCounter();
        long start = System.currentTimeMillis();
        counter.windowStartMillis = start;
        counter.doFrame(0);
        counter.doFrame(0);
        assertEquals(2, counter.frameCount);
        // Moving the window start back a second makes the next frame close the window. The three
        // frames counted, two before and this one, become fps, the count resets to 0 and the
        // window restarts at the current time.
        counter.windowStartMillis = start - 1000;
        counter.doFrame(0);
        assertEquals(0, counter.frameCount);
        assertEquals(3, counter.fps);
        assertTrue(counter.windowStartMillis >= start);
    }
}
