/*
 * Analyzer that sends each received frame straight to analysis, with no dropping or buffering,
 * reads frames in queue order via acquireNextImage, and has nothing to free on release.
 */
package app.bridge2;

import callbacks.LoginRequest;
import executors.ErrorWrapper;
import futures.FutureUtils;
import imaging.ImageSource;

public final class DirectImageHolder extends ImageAnalyzerBase {
    @Override
    public final void enqueue(ImageFrame frame) {
        FutureUtils.addCallback(analyze(frame), new LoginRequest(4, frame), ErrorWrapper.defaultExecutor());
    }

    @Override
    public final ImageFrame fetchImage(ImageSource source) {
        return source.acquireNextImage();
    }

    @Override
    public final void release() {
    }
}
