/*
 * Single-slot Runnable whose kind picks one of thirty branches. They cover handing a buffered
 * frame back to analysis, camera close and reopen steps gated on controller state, closing or
 * starting processing resources, and loading emoji font metadata. Others prepare and prune offline
 * web directories, change audio state, drain step and operation queues, dispatch process lifecycle
 * events and call several library callbacks. The target field holds the one object the branch acts
 * on and is cast on each run, so a task built with a mismatched target fails with a
 * ClassCastException. Nothing happens at construction; the work runs on whatever thread calls run.
 */
package app.bridge2;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;

import lifecycleprocess.ProcessLifecycleOwner;

import app.services.MultiHandler;
import app.util.SdkUtils;
import app.offline.model.PackageConfig;
import app.update.task.UpdateStep;
import audio.AudioInput;
import camera.CloseHandler;
import camera.ReopenHandler;
import camera.StateOrdinals;
import emoji.FontLoader;
import files.FileHelper;
import fontconfig.FontRequestHelper;
import fonts.FontInfo;
import futures.CombinedFuture;
import host.HostComponent;
import host.PendingRunner;
import loading.LoadCallback;
import login.AuthFlow;
import login.ScripRequestHelper;
import media.AudioCallback;
import media.RecorderTask;
import media.RecordingSession;
import offline.CacheCleaner;
import operations.QueuedOperation;
import processing.OutputMap;
import processing.OutputSurface;
import processing.Pipeline;
import processing.ProcessingNode;
import processing.SurfaceOutput;
import quicklogin.LoginController;
import parser.ParserDelegate;
import snapshot.SnapshotCallback;
import support.Helpers;
import typeface.TypefaceFactory;

import carousel.CarouselLayoutManager;
import com.pelrofen.mifengaixue.CamExamAIApp;

import io.flutter.plugin.platform.PlatformViewsController;
import io.github.ponnamkarthik.toast.fluttertoast.MethodCallHandlerImpl;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind 29, which no case names and so reaches the default branch; the MultiHandler
     * argument is not stored.
     */
    public DispatchTask(io.sentry.android.core.a_2 tracker, MultiHandler multiHandler) {
        this.kind = 29;
        this.target = tracker;
    }

    /**
     * Sets kind 17; the boolean argument is not stored.
     */
    public DispatchTask(io.sentry.internal.debugmeta.c_2 debugMeta, boolean flag) {
        this.kind = 17;
        this.target = debugMeta;
    }

    /**
     * Loads font-based emoji metadata and reports it to the loader's callback. It returns early
     * when no callback is registered. Otherwise it fetches the font, builds a typeface and a
     * memory-mapped metadata buffer, creates the repository and calls onLoaded or onFailed,
     * running cleanUp on both paths.
     */
    private final void loadEmojiMetadata() {
        FontLoader fontLoader = (FontLoader) this.target;
        Object lock = fontLoader.lock;
        synchronized (lock) {
            // Checked under the same lock that guards the later onLoaded and onFailed calls.
            if (fontLoader.loadCallback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = fontLoader.fetchFont();
            int resultCode = fontInfo.resultCode;
            // A result code of 2 only takes and releases the lock here, then still fails the
            // nonzero check below.
            if (resultCode == 2) {
                synchronized (fontLoader.lock) {
                }
            }
            if (resultCode != 0) {
                // Any nonzero code ends up in the catch below; for example code 1 reports a
                // failure whose message ends with "(1)".
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            AuthFlow metadataRepo;
            try {
                // The two trace sections nest, and each finally closes its own, so both end even
                // when typeface or repository creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestHelper requestHelper = fontLoader.requestHelper;
                Context context = fontLoader.context;
                requestHelper.getClass();
                Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontInfo[]{fontInfo}, 0);
                MappedByteBuffer buffer = Helpers.mapFontFile(fontLoader.context, fontInfo.uri);
                // Either null value becomes a failure reported through onFailed rather than a null
                // repository.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new AuthFlow(typeface, Helpers.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock, so a callback cleared since the first
            // check gets no result.
            synchronized (fontLoader.lock) {
                LoadCallback callback = fontLoader.loadCallback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            fontLoader.cleanUp();
        } catch (Throwable th) {
            synchronized (fontLoader.lock) {
                LoadCallback failureCallback = fontLoader.loadCallback;
                if (failureCallback != null) {
                    failureCallback.onFailed(th);
                }
            }
            fontLoader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Runs after the current analysis wrapper closes: clearing currentWrapper first
                // lets enqueue treat the pending frame as fresh and start analyzing it. enqueue
                // takes the same lock again, which works because Java monitors are reentrant.
                LatestImageBuffer analyzer = (LatestImageBuffer) this.target;
                Object lock = analyzer.lock;
                synchronized (lock) {
                    analyzer.currentWrapper = null;
                    ImageFrame image = analyzer.pendingImage;
                    if (image != null) {
                        analyzer.pendingImage = null;
                        analyzer.enqueue(image);
                    }
                }
                return;
            case 1:
                ((ImageProcessor) this.target).processPending();
                return;
            case 2:
                CloseHandler closeHandler = (CloseHandler) this.target;
                // Acts only if the controller state is still 2 when this runs, so a change in
                // between makes it a no-op.
                if (closeHandler.controller.state == 2) {
                    closeHandler.controller.closeInternal(false);
                }
                return;
            case 3:
                ReopenHandler reopenHandler = (ReopenHandler) this.target;
                // Same gate as above, with state 4 required before reopening.
                if (reopenHandler.controller.state == 4) {
                    reopenHandler.controller.reopen();
                }
                return;
            case 4:
                ((CombinedFuture) this.target).cancel(true);
                return;
            case 5:
                // Raises the priority of the running thread (lower values mean higher priority)
                // before the wrapped task; the thread keeps that priority after the task returns.
                android.os.Process.setThreadPriority(-16);
                ((Runnable) this.target).run();
                return;
            case 6:
                SnapshotCallback snapshotCallback = (SnapshotCallback) this.target;
                Exception exc = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                snapshotCallback.onError(exc);
                return;
            case 7:
                ((OutputSurface) this.target).close();
                return;
            case 8:
                ProcessingNode node = (ProcessingNode) this.target;
                // The flag is set before checkRelease so the check sees the node as released.
                node.released = true;
                node.checkRelease();
                return;
            case 9:
                ((ManagedResource) this.target).close();
                return;
            case 10:
                ((Pipeline) this.target).start();
                return;
            case 11:
                OutputMap outputMap = (OutputMap) ((ScripRequestHelper) this.target).state;
                // A null map means there is nothing to invalidate.
                if (outputMap != null) {
                    for (SurfaceOutput output : (Collection<SurfaceOutput>) outputMap.values()) {
                        // Checked for each output before it is invalidated and marked invalidated.
                        Helpers.checkMainThread();
                        output.invalidate();
                        output.invalidated = true;
                    }
                    return;
                }
                return;
            case 12:
                loadEmojiMetadata();
                return;
            case 13:
                final Context camExamAIApp = (CamExamAIApp) this.target;
                Intrinsics.checkNotNullParameter(camExamAIApp, "$context");
                try {
                    // The external root path is cached in a static field and looked up only while
                    // it is still null.
                    if (SdkUtils.externalRootDir == null) {
                        File externalFilesDir = camExamAIApp.getExternalFilesDir(null);
                        SdkUtils.externalRootDir = externalFilesDir != null ? externalFilesDir.getPath() : null;
                    }
                    String webOfflinePath = SdkUtils.externalRootDir + File.separator + "sdk-weboffline";
                    File webOfflineDir = new File(webOfflinePath);
                    // The results of mkdirs and createNewFile are not checked; only a thrown
                    // exception ends the branch early.
                    if (!webOfflineDir.exists()) {
                        webOfflineDir.mkdirs();
                    }
                    // A .nomedia file tells the Android media scanner to skip this directory.
                    File noMediaFile = new File(webOfflinePath + "/.nomedia");
                    if (!noMediaFile.exists()) {
                        noMediaFile.createNewFile();
                    }
                    return;
                } catch (Exception e) {
                    if (ParserDelegate.getLogger() != null) {
                        String.valueOf(e);
                        return;
                    }
                    return;
                }
            case 14:
                ((RecorderTask) this.target).proceed();
                return;
            case 15:
                ((RecordingSession) this.target).completer.complete(null);
                return;
            case 16:
                AudioInput audioInput = (AudioInput) this.target;
                // Only state indexes 1 and 2 do anything: 1 moves to state 1 and calls
                // notifyStateChanged, 2 only logs, and any other index returns.
                int stateIndex = StateOrdinals.indexOf(audioInput.state);
                if (stateIndex != 1) {
                    if (stateIndex == 2) {
                        android.support.v4.media.session.b_2.u(5, "AudioSource");
                    }
                    return;
                } else {
                    audioInput.setState(1);
                    audioInput.notifyStateChanged();
                    return;
                }
            case 17:
                ((io.sentry.internal.debugmeta.c_2) this.target).getClass();
                return;
            case 18:
                AudioInput callbackInput = ((AudioCallback) this.target).audioInput;
                // started is set even when the state is not 2, in which case update is skipped.
                callbackInput.started = true;
                if (callbackInput.state == 2) {
                    callbackInput.update();
                    return;
                }
                return;
            case 19:
                CacheCleaner cleaner = (CacheCleaner) this.target;
                Intrinsics.checkNotNullParameter(cleaner, "this$0");
                ParserDelegate sdkEnvironment = cleaner.environment;
                // First deletes the whole unzip directory, then prunes each module directory under
                // the work directory.
                FileHelper.delete(FileHelper.toFile(SdkUtils.getUnzipDir(sdkEnvironment.getApplication())));
                Application application = sdkEnvironment.getApplication();
                String workDir = SdkUtils.getWorkDir(application);
                if (FileHelper.exists(application, workDir)) {
                    File[] moduleDirs = new File(workDir).listFiles();
                    if (moduleDirs != null && moduleDirs.length != 0) {
                        for (File moduleDir : moduleDirs) {
                            File[] moduleFiles = moduleDir.listFiles();
                            if (moduleFiles != null && moduleFiles.length != 0) {
                                String name = moduleDir.getName();
                                Intrinsics.checkNotNullExpressionValue(name, "moduleName");
                                // Within one module every file is deleted except the one whose
                                // name matches this; for module files a and b with a returned,
                                // only b goes. TextUtils.equals treats a null name as unequal to
                                // any file name, so a null here deletes every file.
                                String firstModuleFileName = SdkUtils.getFirstModuleFileName(application, name);
                                for (File moduleFile : moduleFiles) {
                                    if (!TextUtils.equals(firstModuleFileName, moduleFile.getName())) {
                                        FileHelper.delete(moduleFile);
                                        moduleFile.getPath();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 20:
                LoginController loginController = (LoginController) this.target;
                PackageConfig packageConfig = (PackageConfig) loginController.store;
                Objects.toString(packageConfig);
                // Runs at most one queued step per run, popping it from the head; once the list is
                // empty it is cleared.
                LinkedList steps = (LinkedList) loginController.config;
                if (!steps.isEmpty()) {
                    ((UpdateStep) steps.pop()).runStep();
                    return;
                } else {
                    steps.isEmpty();
                    steps.clear();
                    Objects.toString(packageConfig);
                    return;
                }
            case 21:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                int resumedCount = processLifecycleOwner.w;
                androidx.lifecycle.LifecycleRegistry registry = processLifecycleOwner.A;
                // ON_PAUSE is dispatched when w is 0 and sets x first; ON_STOP additionally needs
                // g to be 0 and x set, and then sets y.
                if (resumedCount == 0) {
                    processLifecycleOwner.x = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.g == 0 && processLifecycleOwner.x) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.y = true;
                    return;
                }
                return;
            case 22:
                PendingRunner runner = (PendingRunner) this.target;
                Runnable runnable = runner.pending;
                if (runnable != null) {
                    // The pending runnable is cleared only after it runs; if it throws, it stays
                    // set.
                    runnable.run();
                    runner.pending = null;
                    return;
                }
                return;
            case 23:
                HostComponent.dispatch((HostComponent) this.target);
                return;
            case 24:
                ((com.google.android.material.timepicker.e_2) this.target).f();
                return;
            case 25:
                com.tekartik.sqflite.e_2 sqfliteHandler = (com.tekartik.sqflite.e_2) this.target;
                // Runs queued operations from the head one at a time, removing each only after it
                // runs, and stops when the list is empty or l is non-null. A task that sets l
                // therefore stops the loop right after its own removal.
                while (true) {
                    ArrayList arrayList = sqfliteHandler.f;
                    if (arrayList.isEmpty() || sqfliteHandler.l != null) {
                        return;
                    }
                    ((QueuedOperation) arrayList.get(0)).task.run();
                    arrayList.remove(0);
                }
            case 26:
                MethodCallHandlerImpl.a((MethodCallHandlerImpl) this.target);
                return;
            case 27:
                ((CarouselLayoutManager) this.target).l0();
                return;
            case 28:
                PlatformViewsController.c((PlatformViewsController) this.target);
                return;
            default:
                io.sentry.android.core.a_2 tracker = (io.sentry.android.core.a_2) this.target;
                tracker.getClass();
                // Reached by kind 29 and any other unnamed kind: stores the current uptime in C
                // and clears X.
                tracker.C = SystemClock.uptimeMillis();
                tracker.X.set(false);
                return;
        }
    }
}
