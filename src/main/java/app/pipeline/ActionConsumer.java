/*
 * Runs one of five unrelated actions on accept, chosen by kind, and casts value, target and
 * argument to the types that branch needs. Kind 0 gives a processing request to a capture
 * processor. Kind 1 releases a surface and its texture. Kind 2 detaches a processor output. Kind 3
 * records a recording failure. Any other kind reports a layout change.
 */
package app.pipeline;

import app.recording.RecordingController;

import checks.NullChecks;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.bridge2.SurfaceEvent;
import app.bridge2.SurfaceResult;

import app.callback.ValueConsumer;

import app.future.ResultCompleter;

import app.layout.ConfigurationTracker;

import app.media.MediaException;

import app.processing.ProcessorOutput;
import app.processing.SurfaceProcessor;
import app.processing.SurfaceRenderer;

import app.util.SdkUtils;

import io.sentry.k1_2;

import quicklogin.LoginController;

public final class ActionConsumer implements ValueConsumer
{
    /**
     * Values outside 0 to 3 all fall to the configuration branch, and a wrong value fails on the
     * casts.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionConsumer(int kind, Object target, Object argument)    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                ProcessingRequest request = (ProcessingRequest) value;
                CaptureProcessor processor = (CaptureProcessor) this.target;
                k1_2 pending = (k1_2) this.argument;
                // The request is processed first and only then stored; the state check expects
                // pending.x to be null, so no earlier request may still be recorded there.
                processor.process(request);
                SdkUtils.checkState("Pending request should be null", pending.x == null);
                pending.x = request;
                return;
            }
            case 1: {
                // The result itself is unused; this branch only releases the surface and then the
                // texture it was built on.
                SurfaceResult result = (SurfaceResult) value;
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                return;
            }
            case 2: {
                SurfaceEvent event = (SurfaceEvent) value;
                SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.target;
                ProcessorOutput output = (ProcessorOutput) this.argument;
                // The output is closed first; the renderer is touched only if the map still held a
                // surface for this output.
                output.close();
                Surface surface = (Surface) surfaceProcessor.outputSurfaces.remove(output);
                if (surface != null) {
                    SurfaceRenderer renderer = surfaceProcessor.renderer;
                    // The readiness and thread checks run before the surface is removed from the
                    // renderer.
                    renderer.checkReady(true);
                    renderer.checkThread();
                    renderer.removeSurface(surface, true);
                    return;
                }
                return;
            }
            case 3: {
                Throwable error = (Throwable) value;
                RecordingController controller = (RecordingController) this.target;
                // Only the first error is handled; once failure is set, later errors are ignored.
                if (controller.failure == null) {
                    // A MediaException moves the controller to state 5 and any other error to
                    // state 6, before the failure is stored and completion is signalled.
                    if (error instanceof MediaException) {
                        controller.setState(5);
                    } else {
                        controller.setState(6);
                    }
                    controller.failure = error;
                    controller.complete();
                    ((ResultCompleter) this.argument).complete(null);
                    return;
                }
                return;
            }
            default: {
                Configuration configuration = (Configuration) value;
                ConfigurationTracker tracker = (ConfigurationTracker) this.target;
                NullChecks.checkParameter("this$0", tracker);
                Activity activity = (Activity) this.argument;
                NullChecks.checkParameter("$activity", activity);
                LoginController controller = tracker.controller;
                // Without a controller the layout change is dropped; otherwise the controller gets
                // the activity and the state the tracker derives for it.
                if (controller != null) {
                    controller.onLayoutChanged(activity, tracker.stateFor(activity));
                    return;
                }
                return;
            }
        }
    }

}
