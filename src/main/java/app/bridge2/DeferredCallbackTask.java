/*
 * Packs up to four arguments and a selector into a Runnable so a call can be deferred to an
 * executor or another thread and replayed later. On run, kind picks one branch that casts the four
 * slots to the types it expects and forwards them. Kind 0 routes a dispatch onto the main thread,
 * kinds 1–4 hand WebView request events to static helpers, kind 5 installs a window callback and
 * draw listener, kind 6 releases a camera capture session, and kinds 7, 8 and every other value
 * forward a capture event to a wrapped capture callback. The constructor's argument order must
 * match what the chosen branch casts, or run fails with a ClassCastException.
 */
package app.bridge2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import async.AsyncResult;
import camera.CallbackWrapper;
import camera.CameraController;
import camera.CaptureConfig;
import camera.CaptureSession;
import concurrent.DefaultExecutor;
import executors.ErrorWrapper;
import futures.CombinedFuture;
import futures.FutureUtils;
import imaging.TrackedResource;
import web.ResourceErrorInfo;

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.sentry.k1_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executor;

public final class DeferredCallbackTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 8 all take the default, which treats the
     * slots as a capture failure.
     */
    public final int kind;
    /**
     * The four slots have no fixed type; each branch casts them, so their meaning depends on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredCallbackTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                k1_2 options = (k1_2) second;
                CaptureConfig captureConfig = (CaptureConfig) fourth;
                MainThreadDispatcher dispatcher = (MainThreadDispatcher) first;
                Looper mainLooper = Looper.getMainLooper();
                // myLooper returns null on a thread with no looper, which also differs from the
                // main looper and so also leads to a re-post.
                Looper looper = Looper.myLooper();
                Executor executor = (Executor) third;
                // Re-post to the main thread when called from elsewhere.
                if (mainLooper != looper) {
                    // The copy keeps kind 0 and the same slot order, so once it runs on the main
                    // thread the looper check passes and it takes the direct branch.
                    ErrorWrapper.mainThreadExecutor().execute(new DeferredCallbackTask(dispatcher, options, executor, captureConfig, 0));
                } else {
                    // Passes null as the second argument of dispatch.
                    dispatcher.dispatch(executor, null, captureConfig, options);
                }
                return;
            case 1:
                WebViewClientProxyApi.WebViewClientCompatImpl.l((WebViewClientProxyApi.WebViewClientCompatImpl) first,
                        (WebView) second, (WebResourceRequest) third, (ResourceErrorInfo) fourth);
                return;
            case 2:
                WebViewClientProxyApi.WebViewClientCompatImpl.k((WebViewClientProxyApi.WebViewClientCompatImpl) first,
                        (WebView) second, (WebResourceRequest) third, (WebResourceResponse) fourth);
                return;
            case 3:
                WebViewClientProxyApi.WebViewClientImpl.h((WebViewClientProxyApi.WebViewClientImpl) first, (WebView) second,
                        (WebResourceRequest) third, (WebResourceError) fourth);
                return;
            case 4:
                WebViewClientProxyApi.WebViewClientImpl.e((WebViewClientProxyApi.WebViewClientImpl) first, (WebView) second,
                        (WebResourceRequest) third, (WebResourceResponse) fourth);
                return;
            case 5:
                Window window = (Window) first;
                // peekDecorView does not create the decor view; when it returns null neither the
                // callback nor the draw listener is installed.
                View view = window.peekDecorView();
                if (view != null) {
                    window.setCallback((Window.Callback) second);
                    Runnable runnable = (Runnable) third;
                    io.sentry.android.core.internal.util.e_2 drawListener = new io.sentry.android.core.internal.util.e_2(view,
                            runnable);
                    view.getViewTreeObserver().addOnDrawListener(drawListener);
                }
                return;
            case 6:
                CameraController controller = (CameraController) first;
                HashSet pendingSessions = controller.pendingSessions;
                CaptureSession session = (CaptureSession) second;
                // The session leaves the pending set before its release starts.
                pendingSessions.remove(session);
                AsyncResult released = controller.releaseSession(session);
                TrackedResource resource = (ManagedResource) third;
                // The resource is closed before its termination future is combined, so that future
                // can finish.
                resource.close();
                // The listener from the fourth slot runs on the default executor once the combined
                // future of the release and the termination is done.
                CombinedFuture combined = FutureUtils.combine(Arrays.asList(new AsyncResult[]{released, FutureUtils.wrap(resource.terminationFuture)}));
                DefaultExecutor defaultExecutor = ErrorWrapper.defaultExecutor();
                combined.addListener((io.sentry.cache.f_2) fourth, defaultExecutor);
                return;
            case 7:
                ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) first).callback)
                        .onCaptureCompleted((CameraCaptureSession) second, (CaptureRequest) third, (TotalCaptureResult) fourth);
                return;
            case 8:
                ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) first).callback)
                        .onCaptureProgressed((CameraCaptureSession) second, (CaptureRequest) third, (CaptureResult) fourth);
                return;
            default:
                ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) first).callback)
                        .onCaptureFailed((CameraCaptureSession) second, (CaptureRequest) third, (CaptureFailure) fourth);
                return;
        }
    }
}
