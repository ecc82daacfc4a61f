/*
 * Groups several unrelated callbacks behind one class: each instance holds two untyped references,
 * first and second, and every interface method casts them to the types it needs. In onResult, c
 * and attachCompleter the expected types also depend on the kind given to the constructor, so a
 * caller must pair kind with matching arguments or the casts fail with ClassCastException. The
 * methods build cached trace headers, forward callback results, check capture-session surface
 * lists, update a scope, read a loosely typed JSON value, and start asynchronous work that is
 * handed a Completer.
 */
package app.bridge;

import completion.Completer;
import app.adapter.Resolver;

import app.bridge2.CallbackDispatcher;
import app.bridge2.CameraXContext;
import app.bridge2.DispatchTask2;
import app.bridge2.FocusConfig;
import app.bridge2.InitTask;
import app.bridge2.RequestHolder;
import app.bridge2.SurfaceCallback;
import app.bridge2.SurfaceRequestProvider;
import app.bridge2.SyncLock;
import app.bridge2.TraceHeaders;

import app.camera.CallbackResult;
import app.camera.DeferrableSurface;
import app.camera.ResultCallback;
import app.camera.StreamHolder;
import app.camera.SurfaceClosedError;

import app.futures.FutureChain;
import app.futures.FutureSource;
import app.futures.Futures;
import app.futures.ImmediateFuture;

import app.capture.ZoomOptions;

import app.opengl.GlRenderer;

import app.video.StreamListener;
import app.video.SyncScope;

import android.content.Context;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.C1_2;
import io.sentry.ITransaction;
import io.sentry.JsonObjectReader;
import io.sentry.K0;
import io.sentry.L0_2;
import io.sentry.M0_2;
import io.sentry.SentryLevel;
import io.sentry.d0_2;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.k1_2;
import io.sentry.protocol.User;
import io.sentry.protocol.SentryId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import quicklogin.LoginController;

import app.provider.CameraProviderHolder;

import app.threads.ErrorWrapper;

import app.concurrent.ListenableResult;

import app.control.FocusController;
import app.control.SyncSession;
import app.control.ZoomController;

public final class TaskDispatcher implements FutureSource, Resolver, d0_2, K0, M0_2, ResultCallback {
    /**
     * Selects the branch in the switch-based methods; a value without its own case falls to that
     * method's default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void b(LoginController loginController) {
        // The headers object is cached on the LoginController's config field and created lazily,
        // with the hub's logger, on first use.
        TraceHeaders headers = (TraceHeaders) loginController.config;
        C1_2 iHub = (C1_2) this.first;
        if (headers == null) {
            headers = new TraceHeaders(iHub.getLogger());
            loginController.config = headers;
        }
        // Headers are rebuilt only while marked dirty; clearing the flag at the end makes later
        // calls keep the cached values until something sets it again.
        if (headers.dirty) {
            L0_2 scope = (L0_2) this.second;
            LoginController propagationContext = scope.q;
            User user = scope.b;
            SentryId replay = scope.r;
            headers.put("sentry-trace_id", ((SentryId) propagationContext.store).toString());
            headers.put("sentry-public_key", iHub.retrieveParsedDsn().b);
            headers.put("sentry-release", iHub.getRelease());
            headers.put("sentry-environment", iHub.getEnvironment());
            // The replay id is added only when it differs from SentryId.EMPTY_ID.
            if (!SentryId.EMPTY_ID.equals(replay)) {
                headers.put("sentry-replay_id", replay.toString());
            }
            headers.put("sentry-user_segment", user != null ? TraceHeaders.userSegment(user) : null);
            // These three keys are given null here, and user_segment is null too when the scope
            // has no user.
            headers.put("sentry-transaction", null);
            headers.put("sentry-sample_rate", null);
            headers.put("sentry-sampled", null);
            headers.dirty = false;
        }
    }

    @Override
    public final void onResult(CallbackResult result) {
        Object first = this.first;
        Object second = this.second;
        // Kind 2 forwards first as a RequestHolder and every other kind forwards it as a k1_2; in
        // both cases second must be a ResultCallback.
        switch (kind) {
            case 2:
                RequestHolder surfaceRequestHolder = (RequestHolder) first;
                // getClass() throws NullPointerException when first is null, so the callback is
                // never reached with a null value.
                surfaceRequestHolder.getClass();
                ((ResultCallback) second).onResult(surfaceRequestHolder);
                return;
            default:
                k1_2 sentryOptions = (k1_2) first;
                sentryOptions.getClass();
                ((ResultCallback) second).onResult(sentryOptions);
                return;
        }
    }

    @Override
    public final ListenableResult apply(Object input) {
        List list = (List) input;
        Object session = this.first;
        ((SyncSession) session).toString();
        android.support.v4.media.session.b_2.u(3, "SyncCaptureSessionBase");
        // Entries of input line up by index with the DeferrableSurface list in second. Example:
        // input [s0, null] with second [d0, d1] gives a failed future with SurfaceClosedError for
        // d1. The null check runs before the empty check; an empty list fails with
        // IllegalArgumentException, otherwise all entries are combined with Futures.allAsList.
        return list.contains(null) ? new ImmediateFuture(1, new SurfaceClosedError((DeferrableSurface) ((ArrayList) this.second).get(list.indexOf(null)), "Surface closed")) : list.isEmpty() ? new ImmediateFuture(1, new IllegalArgumentException("Unable to open capture session without surfaces")) : Futures.allAsList(list);
    }

    @Override
    public final void c(L0_2 scope) {
        Object first = this.first;
        Object second = this.second;
        // Kind 9 copies the scope's User and SentryId into the two AtomicReferences, kind 12
        // handles a transaction, and every other kind forwards a String and a MethodChannel.Result
        // to SentryFlutterPlugin.a.
        switch (kind) {
            case 9:
                User user = scope.b;
                ((AtomicReference) first).set(user);
                SentryId replay = scope.r;
                ((AtomicReference) second).set(replay);
                return;
            case 12:
                io.sentry.android.core.internal.gestures.f_2 listener = (io.sentry.android.core.internal.gestures.f_2) first;
                ITransaction transaction = (ITransaction) second;
                listener.getClass();
                // Holding scope.m makes the null check of scope.a and the call that follows atomic
                // against other code locking the same object; when scope.a is already set the
                // transaction is only logged at DEBUG.
                synchronized (scope.m) {
                    if (scope.a == null) {
                        scope.d(transaction);
                    } else {
                        listener.c.getLogger().i(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", new Object[]{transaction.getName()});
                    }
                }
                return;
            default:
                SentryFlutterPlugin.a((String) first, (MethodChannel.Result) second, scope);
                return;
        }
    }

    /**
     * Tries nextLong(), then nextDouble(), then nextString() on the same reader, and the first call
     * that returns wins. An exception from nextString() is not caught and propagates to the caller.
     */
    @Override
    public final Object e() throws IOException {
        JsonObjectReader objectReader = (JsonObjectReader) this.second;
        // value starts as the reader itself, but every path either overwrites it with a parsed
        // value or throws.
        Object value = objectReader;
        ((SyncLock) this.first).getClass();
        try {
            value = objectReader.nextLong();
        } catch (Exception ignored) {
            try {
                value = objectReader.nextDouble();
            } catch (Exception ignored2) {
                value = objectReader.nextString();
            }
        }
        return value;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        Object first = this.first;
        Object second = this.second;
        // Each branch hands the completer to work it starts or stores and returns a label string
        // naming that work; kind selects the operation.
        switch (kind) {
            case 1:
                CameraXContext cameraXContext = (CameraXContext) first;
                Executor executor = cameraXContext.executor;
                // The start time is read before scheduling, so InitTask receives the moment
                // initialisation was requested rather than when the executor runs it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(cameraXContext, (Context) second, executor, completer, elapsedRealtime, 0));
                return "CameraX initInternal";
            case 3:
                SurfaceRequestProvider surfaceRequestProvider = (SurfaceRequestProvider) first;
                surfaceRequestProvider.getClass();
                ((AtomicReference) second).set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequestProvider.hashCode() + ")";
            case 5:
                GlRenderer glRenderer = (GlRenderer) first;
                glRenderer.getClass();
                glRenderer.submit(new DispatchTask2(glRenderer, (SurfaceCallback) second, completer, 4), new io.sentry.android.ndk.g_2(1));
                return "Init GlRenderer";
            case 6:
                CameraProviderHolder cameraProviderHolder = (CameraProviderHolder) first;
                CameraXContext cameraXContext2 = (CameraXContext) second;
                // The chain is built while holding the holder's lock, so two threads cannot set it
                // up at once; it starts from ImmediateFuture.EMPTY, transforms through a
                // CallbackDispatcher of kind 11, and both that step and the final callback holding
                // the completer run on ErrorWrapper's executor.
                synchronized (cameraProviderHolder.lock) {
                    FutureChain chain = FutureChain.from(ImmediateFuture.EMPTY);
                    CallbackDispatcher dispatcher = new CallbackDispatcher(11, cameraXContext2);
                    Executor errorExecutor = ErrorWrapper.getExecutor();
                    chain.getClass();
                    Futures.addCallback(Futures.transform(chain, dispatcher, errorExecutor), new io.sentry.internal.debugmeta.c_2(13, completer, cameraXContext2), ErrorWrapper.getExecutor());
                }
                return "ProcessCameraProvider-initializeCameraX";
            case 7:
                ((SyncScope) first).getClass();
                Integer hashCode = completer.hashCode();
                StreamHolder streamHolder = (StreamHolder) second;
                // The completer's hashCode is stored as a tag under the streamUpdate key, and the
                // same number appears in hex in the returned label; for example hash 255 gives a
                // label ending in [0xff].
                streamHolder.builder.tagBundle.tagMap.put("androidx.camera.video.VideoCapture.streamUpdate", hashCode);
                // The flag is shared by the StreamListener and the task run when the completer
                // finishes, so each can see what the other has already done.
                AtomicBoolean updateDone = new AtomicBoolean(false);
                StreamListener streamListener = new StreamListener(updateDone, completer, streamHolder);
                completer.addListener(new DispatchTask2(updateDone, streamHolder, streamListener, 7), ErrorWrapper.getExecutor());
                // The listener is registered after the completion task, so both already share the
                // flag and completer when the builder first calls back.
                streamHolder.builder.addCallback(streamListener);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            case 16:
                FocusController focusController = (FocusController) first;
                focusController.getClass();
                // Kind 16 and the default only queue the work on the controller's own executor and
                // return the label at once, without waiting for it.
                focusController.executor.execute(new DispatchTask2(focusController, completer, (FocusConfig) second, 25));
                return "startFocusAndMetering";
            default:
                ZoomController zoomController = (ZoomController) first;
                zoomController.getClass();
                zoomController.executor.execute(new DispatchTask2(zoomController, completer, (ZoomOptions) second, 26));
                return "setLinearZoom";
        }
    }
}
