// Stand-in for CameraX's FocusMeteringControl (camera2.MeteringControl of DispatchTask2 kind 25).
package app.control;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class FocusController {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    public Executor executor;
    public boolean active;
    public camera2.CameraController cameraController;
    public Rational customAspectRatio;
    public camera2.AfResultListener sessionListener;
    public completion.Completer runningCompleter;
    public Future autoCancelFuture;
    public Future timeoutFuture;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean awaitingAf;
    public boolean afSkipped;
    public int autoFocusState;
    public long focusTimeoutId;
    public executors.ScheduledHandlerExecutor scheduler;

    /**
     * Keeps only entries that are already MeteringRectangles, up to maxRegions, and ignores the
     * ratio, crop and flag; CameraX converts each metering point into a rectangle.
     */
    public List getMeteringRectangles(List points, int maxRegions, Rational aspectRatio, Rect cropRegion, int flag) {
        List result = new ArrayList();
        for (Object point : points) {
            if (result.size() >= maxRegions) {
                break;
            }
            if (point instanceof MeteringRectangle) {
                result.add(point);
            }
        }
        return result;
    }

    public void triggerAf(boolean overrideAeMode) {
    }
}
