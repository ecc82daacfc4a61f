package app.bridge2;

import imaging.ImageSource;

/**
 * A frame source shared by several users. Each frame it hands out can be closed only once, and a
 * close asked for while frames are still open happens when the last of them is closed.
 */
public final class SharedImageReader implements ImageSource {
    public final Object lock = new Object();
    public int openCount;
    public boolean closeRequested;
    public ImageCloseListener closeListener;
    private final ImageSource source;
    private final ReleaseListener releaseListener = new ReleaseListener(1, this);

    public SharedImageReader(ImageSource source) {
        this.source = source;
    }

    public void setCloseListener(ImageCloseListener listener) {
        synchronized (lock) {
            closeListener = listener;
        }
    }

    @Override
    public ImageFrame acquireLatestImage() {
        synchronized (lock) {
            return wrap(source.acquireLatestImage());
        }
    }

    @Override
    public ImageFrame acquireNextImage() {
        synchronized (lock) {
            return wrap(source.acquireNextImage());
        }
    }

    private ImageFrame wrap(ImageFrame frame) {
        if (frame == null) {
            return null;
        }
        openCount++;
        ForwardingImage image = new ForwardingImage(frame);
        image.addCloseListener(releaseListener);
        return image;
    }

    /** Closes now when no frame is open, otherwise once the last open frame is closed. */
    public void safeClose() {
        synchronized (lock) {
            closeRequested = true;
            if (openCount == 0) {
                close();
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            source.close();
        }
    }
}
