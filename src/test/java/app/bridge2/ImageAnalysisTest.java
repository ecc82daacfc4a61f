/*
 * Checks two frame handlers and a shared reader using fake frames, a fake source and an executor
 * that runs tasks only when asked. LatestImageBuffer analyzes one frame at a time, keeps at most
 * the newest frame waiting and closes the rest, and it closes frames that arrive while it is not
 * attached. DirectImageHolder hands every frame to the analyzer and closes a frame whose analysis
 * throws. SharedImageReader wraps a source and closes it only once every frame it handed out is
 * closed. Each fake frame counts its closes, so a frame closed once can be told from one closed
 * twice or never.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import imaging.ImageSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageAnalysisTest {
    /** A camera frame with a timestamp that records its close. */
    static final class Frame implements ImageFrame {
        final long timestamp;
        /**
         * Incremented on every call, so a double close shows up as 2 instead of being absorbed.
         */
        int closes;

        Frame(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void close() {
            closes++;
        }

        @Override
        public Info getInfo() {
            // Info has a single abstract method here, so a lambda returning the fixed timestamp
            // can stand in for it.
            return () -> timestamp;
        }
    }

    /** Runs queued tasks only when asked, like the analyzer's own thread would. */
    static final class QueuedExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        @Override
        public void execute(Runnable command) {
            tasks.add(command);
        }

        void runAll() {
            // Drains in FIFO order and also runs tasks queued during the drain, because emptiness
            // is checked again on each pass.
            while (!tasks.isEmpty()) {
                tasks.poll().run();
            }
        }
    }

    static final class Source implements ImageSource {
        final ArrayDeque<ImageFrame> frames = new ArrayDeque<>();
        boolean closed;

        @Override
        public ImageFrame acquireLatestImage() {
            // Closes every queued frame except the last and returns that one: for frames a then b,
            // a is closed and b is returned; with nothing queued it returns null.
            ImageFrame latest = null;
            while (!frames.isEmpty()) {
                if (latest != null) {
                    latest.close();
                }
                latest = frames.poll();
            }
            return latest;
        }

        @Override
        public ImageFrame acquireNextImage() {
            // Returns the oldest frame, or null when none is queued.
            return frames.poll();
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void latestBufferAnalyzesOneFrameAndKeepsOnlyTheNewestWaiting() {
        QueuedExecutor analyzerThread = new QueuedExecutor();
        // The buffer's own executor runs tasks inline, while analyzer work waits in analyzerThread
        // until runAll.
        LatestImageBuffer buffer = new LatestImageBuffer(Runnable::run);
        List<ImageFrame> analyzed = new ArrayList<>();
        buffer.setAnalyzer(analyzerThread, analyzed::add);
        buffer.attach();
        Frame f1 = new Frame(1), f2 = new Frame(2), f3 = new Frame(3), old = new Frame(1);

        buffer.enqueue(f1);
        analyzerThread.runAll();
        // f1 is still open, so these three arrive while analysis is busy. f3 replaces f2, which is
        // closed. old, with timestamp 1 against the waiting frame's 3, is closed on arrival.
        buffer.enqueue(f2);
        buffer.enqueue(f3);
        buffer.enqueue(old);
        assertEquals(1, analyzed.size());
        assertEquals(1, f2.closes);
        assertEquals(1, old.closes);
        assertEquals(0, f3.closes);

        // Closing the analyzed frame hands the waiting one to the analyzer.
        analyzed.get(0).close();
        assertEquals(1, f1.closes);
        // Only after the released task runs does the analyzer receive the waiting frame, the one
        // with timestamp 3.
        analyzerThread.runAll();
        assertEquals(2, analyzed.size());
        assertEquals(3, analyzed.get(1).getInfo().getTimestamp());
    }

    @Test
    public void latestBufferClosesFramesWhenInactiveAndDropsTheWaitingOneOnDetach() {
        QueuedExecutor analyzerThread = new QueuedExecutor();
        LatestImageBuffer buffer = new LatestImageBuffer(Runnable::run);
        buffer.setAnalyzer(analyzerThread, frame -> { });
        Frame early = new Frame(5);
        // The buffer is not attached yet, so the frame is closed at once.
        buffer.enqueue(early);
        assertEquals(1, early.closes);

        buffer.attach();
        Frame first = new Frame(6), waiting = new Frame(7);
        buffer.enqueue(first);
        buffer.enqueue(waiting);
        // first is queued for the analyzer but has not run, and detach closes the waiting frame
        // immediately.
        buffer.detach();
        assertEquals(1, waiting.closes);
        // The frame under analysis fails to reach the detached analyzer and is closed.
        analyzerThread.runAll();
        assertEquals(1, first.closes);
    }

    @Test
    public void latestBufferTakesTheLatestFrameOfTheSource() {
        LatestImageBuffer buffer = new LatestImageBuffer(Runnable::run);
        List<ImageFrame> analyzed = new ArrayList<>();
        buffer.setAnalyzer(Runnable::run, analyzed::add);
        buffer.attach();
        Source source = new Source();
        Frame a = new Frame(1), b = new Frame(2);
        source.frames.add(a);
        source.frames.add(b);
        // The source closes a while picking the latest frame, and the inline analyzer receives b
        // at once.
        buffer.onImageAvailable(source);
        assertEquals(1, a.closes);
        assertEquals(1, analyzed.size());
        assertEquals(2, analyzed.get(0).getInfo().getTimestamp());
    }

    @Test
    public void directHolderAnalyzesEveryFrameAndClosesItWhenAnalysisFails() {
        DirectImageHolder holder = new DirectImageHolder();
        List<ImageFrame> analyzed = new ArrayList<>();
        holder.setAnalyzer(Runnable::run, analyzed::add);
        holder.attach();
        Source source = new Source();
        Frame a = new Frame(1), b = new Frame(2);
        source.frames.add(a);
        source.frames.add(b);
        // Each call takes the next frame, a and then b. a stays open because the holder does not
        // close a frame after a successful analysis.
        holder.onImageAvailable(source);
        holder.onImageAvailable(source);
        assertEquals(2, analyzed.size());
        assertEquals(0, a.closes);

        holder.setAnalyzer(Runnable::run, frame -> {
            throw new IllegalStateException("analyzer failed");
        });
        Frame c = new Frame(3);
        // The analyzer's exception never reaches the test, since execution goes on to the check
        // that c was closed exactly once.
        holder.enqueue(c);
        assertEquals(1, c.closes);
    }

    @Test
    public void sharedReaderClosesWhenItsLastOpenFrameCloses() {
        Source source = new Source();
        SharedImageReader reader = new SharedImageReader(source);
        List<ImageWrapper> told = new ArrayList<>();
        reader.setCloseListener(told::add);
        Frame frame = new Frame(1);
        source.frames.add(frame);
        source.frames.add(new Frame(2));
        // Each acquire wraps one source frame and raises openCount by one.
        ImageFrame first = reader.acquireNextImage();
        ImageFrame second = reader.acquireNextImage();
        assertEquals(2, reader.openCount);

        // Two frames are still open, so the source stays open after this request.
        reader.safeClose();
        assertFalse(source.closed);
        first.close();
        // Closing the same wrapper a second time neither closes the frame again nor lowers the
        // count.
        first.close();
        assertEquals(1, frame.closes);
        assertFalse(source.closed);
        assertEquals(1, reader.openCount);
        // Closing the last open frame after safeClose closes the source. told has 2 entries for 3
        // close calls, one per wrapper.
        second.close();
        assertTrue(source.closed);
        assertEquals(0, reader.openCount);
        assertEquals(2, told.size());
    }
}
