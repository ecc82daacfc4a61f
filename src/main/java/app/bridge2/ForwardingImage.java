/*
 * Wraps an image frame with one of two close behaviors chosen by constructor. In mode 1 an
 * AtomicBoolean lets only the first close reach the wrapped frame. In mode 0 it keeps a weak
 * reference to its LatestImageBuffer and registers a kind 0 ReleaseListener, which posts that
 * buffer's next-frame hand-off when notified.
 */
package app.bridge2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForwardingImage extends ImageWrapper {
    public final int mode;
    public final Object closedFlag;

    public ForwardingImage(ImageFrame imageProxy) {
        super(imageProxy);
        this.mode = 1;
        this.closedFlag = new AtomicBoolean(false);
    }

    public ForwardingImage(ImageFrame imageProxy, LatestImageBuffer latestImageBuffer) {
        super(imageProxy);
        this.mode = 0;
        this.closedFlag = new WeakReference(latestImageBuffer);
        addCloseListener(new ReleaseListener(0, this));
    }

    @Override
    public void close() {
        switch (this.mode) {
            case 1:
                if (!((AtomicBoolean) this.closedFlag).getAndSet(true)) {
                    super.close();
                    break;
                }
                break;
            default:
                super.close();
                break;
        }
    }
}
