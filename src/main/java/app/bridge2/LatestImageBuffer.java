/*
 * Analyzer that keeps at most one frame in analysis and one waiting, dropping older frames. A
 * frame arriving during analysis replaces the waiting one if newer. After the wrapper closes, its
 * listener posts a task on executor that clears currentWrapper and re-enqueues the waiting frame.
 * All frame state is guarded by lock.
 */
package app.bridge2;

import callbacks.LoginRequest;
import executors.ErrorWrapper;
import futures.FutureUtils;
import imaging.ImageSource;

import java.util.concurrent.Executor;

public final class LatestImageBuffer extends ImageAnalyzerBase {
    public final Object lock = new Object();
    public ForwardingImage currentWrapper;
    public ImageFrame pendingImage;
    public final Executor executor;

    public LatestImageBuffer(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void enqueue(ImageFrame image) {
        synchronized (this.lock) {
            // An inactive analyzer closes each frame at once instead of holding it.
            if (!active) {
                image.close();
                return;
            }
            if (this.currentWrapper != null) {
                // Keep only the newest frame while one is being analyzed.
                if (image.getInfo().getTimestamp() <= this.currentWrapper.wrapped.getInfo().getTimestamp()) {
                    image.close();
                } else {
                    ImageFrame pendingImage = this.pendingImage;
                    if (pendingImage != null) {
                        pendingImage.close();
                    }
                    this.pendingImage = image;
                }
                return;
            }
            ForwardingImage forwardingImage = new ForwardingImage(image, this);
            this.currentWrapper = forwardingImage;
            FutureUtils.addCallback(analyze(forwardingImage), new LoginRequest(5, forwardingImage), ErrorWrapper.defaultExecutor());
        }
    }

    @Override
    public final ImageFrame fetchImage(ImageSource source) {
        return source.acquireLatestImage();
    }

    @Override
    public final void release() {
        synchronized (this.lock) {
            ImageFrame pendingImage = this.pendingImage;
            if (pendingImage != null) {
                pendingImage.close();
                this.pendingImage = null;
            }
        }
    }
}
