package app.bridge2;

import async.AsyncResult;
import imaging.ImageSource;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Base of the frame analyzers: takes frames from a source, hands them to the user's analyzer on
 * its executor and reports the outcome as a future. How frames are queued is up to the subclass.
 */
public abstract class ImageAnalyzerBase {
    /** The user's analyzer. It owns the frame it is given and must close it. */
    public interface Analyzer {
        void analyze(ImageFrame frame);
    }

    public volatile boolean active;
    private final Object analyzerLock = new Object();
    private Analyzer analyzer;
    private Executor analyzerExecutor;

    public abstract void enqueue(ImageFrame frame);

    public abstract ImageFrame fetchImage(ImageSource source);

    public abstract void release();

    public final void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (analyzerLock) {
            this.analyzerExecutor = executor;
            this.analyzer = analyzer;
        }
    }

    public final void attach() {
        active = true;
    }

    /** Stops taking frames and drops whatever is waiting. */
    public final void detach() {
        active = false;
        release();
    }

    /** Called when the source has a frame ready. */
    public final void onImageAvailable(ImageSource source) {
        ImageFrame frame = fetchImage(source);
        if (frame != null) {
            enqueue(frame);
        }
    }

    /** Runs the user's analyzer on the frame; the future fails when no analyzer is set or analysis stopped. */
    public final AsyncResult<Void> analyze(ImageFrame frame) {
        Executor executor;
        Analyzer current;
        synchronized (analyzerLock) {
            executor = analyzerExecutor;
            current = analyzer;
        }
        AsyncResult<Void> result = new AsyncResult<>();
        if (current == null || executor == null || !active) {
            result.setException(new CancellationException("No analyzer or executor currently set."));
            return result;
        }
        try {
            executor.execute(() -> {
                if (!active) {
                    result.setException(new CancellationException("ImageAnalysis is detached"));
                    return;
                }
                try {
                    current.analyze(frame);
                    result.set(null);
                } catch (RuntimeException e) {
                    result.setException(e);
                }
            });
        } catch (RuntimeException e) {
            result.setException(e);
        }
        return result;
    }
}
