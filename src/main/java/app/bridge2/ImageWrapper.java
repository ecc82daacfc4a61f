/*
 * Listeners can be added from any thread under listenerLock, while close works on a copy of them,
 * so a listener added after that copy is not called for that close.
 */
package app.bridge2;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that forwards to the frame it wraps and, once that is closed, tells its close listeners.
 */
public class ImageWrapper implements ImageFrame {
    public final ImageFrame wrapped;
    private final Object listenerLock = new Object();
    private final List<ImageCloseListener> closeListeners = new ArrayList<>();

    public ImageWrapper(ImageFrame wrapped) {
        this.wrapped = wrapped;
    }

    public final void addCloseListener(ImageCloseListener listener) {
        synchronized (listenerLock) {
            closeListeners.add(listener);
        }
    }

    @Override
    public void close() {
        wrapped.close();
        List<ImageCloseListener> listeners;
        synchronized (listenerLock) {
            // Copying under the lock lets listeners run without holding it, and a listener that
            // adds another does not disturb the loop.
            listeners = new ArrayList<>(closeListeners);
        }
        for (ImageCloseListener listener : listeners) {
            try {
                listener.onResult(this);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // close cannot throw checked exceptions, so they are wrapped; a listener that
                // throws stops the later ones from running.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public Info getInfo() {
        return wrapped.getInfo();
    }
}
