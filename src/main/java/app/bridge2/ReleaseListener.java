/*
 * Close listener with two roles chosen by kind. Kind 0 posts a DispatchTask to the
 * LatestImageBuffer's executor so it can move on to its waiting frame, and does nothing once the
 * weakly held buffer is gone. Any other kind counts a closed image against a SharedImageReader. It
 * closes the reader once a requested close finds no images open, then passes the image to the
 * reader's own listener.
 */
package app.bridge2;

import java.lang.ref.WeakReference;

public final class ReleaseListener implements ImageCloseListener {
    public final int kind;
    public final Object owner;

    public ReleaseListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(ImageWrapper image) throws Exception {
        switch (kind) {
            case 0:
                ForwardingImage forwardingImage = (ForwardingImage) owner;
                LatestImageBuffer buffer = (LatestImageBuffer) ((WeakReference) forwardingImage.closedFlag).get();
                if (buffer != null) {
                    DispatchTask dispatchTask = new DispatchTask(0, buffer);
                    buffer.executor.execute(dispatchTask);
                    break;
                } else {
                    break;
                }
            default:
                SharedImageReader reader = (SharedImageReader) owner;
                ImageCloseListener listener;
                Object lock = reader.lock;
                synchronized (lock) {
                    // For example, with openCount 1 and a close requested, this image brings the
                    // count to 0 and closes the reader; with count 2 the reader stays open.
                    int remaining = reader.openCount - 1;
                    reader.openCount = remaining;
                    if (reader.closeRequested && remaining == 0) {
                        reader.close();
                    }
                    listener = reader.closeListener;
                }
                // The listener is notified outside the lock.
                if (listener != null) {
                    listener.onResult(image);
                }
                break;
        }
    }
}
