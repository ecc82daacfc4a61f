/*
 * Runs one of many small deferred actions, chosen by an integer selector and applied to up to
 * three values captured when the task is built. Each constructor stores those values in final
 * fields once. run() switches on the selector and casts the fields to whatever types that branch
 * expects, so a task must be built with its values in the same slots its branch reads, or a
 * ClassCastException follows. Some branches only forward to another object's method, while others
 * hold real logic: rule and module config loading, encoder reset, camera focus metering and zoom.
 * Any selector without its own case falls through to the surface-prepared callback.
 */
package app.bridge2;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;
import io.sentry.L0_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpanContext;
import io.sentry.SpanId;
import io.sentry.flutter.SentryFlutterReplayRecorder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import camera2.ZoomHandler;
import camera2.ZoomStateHolder;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on up to three captured values.
 */
public final class DispatchTask2 implements Runnable {
    /**
     * Main receiver of the action; its cast type depends on kind, for example a renderer, an
     * encoder or a focus controller.
     */
    public final Object target;
    /**
     * First argument slot; which value lands here differs per kind, so check the matching case
     * before building a task.
     */
    public final Object first;
    /**
     * Second argument slot, read only by the case that matches kind.
     */
    public final Object second;
    /**
     * Selects the branch in run(); every value other than 0 through 26 takes the default branch.
     */
    public final int kind;

    /**
     * Builds a kind-12 task that hands the message and cause to the callback as one encoder error
     * when it runs.
     */
    public DispatchTask2(encoding.EncoderCallback callback, int code, String message, Throwable error) {
        this.kind = 12;
        this.target = callback;
        this.first = message;
        this.second = error;
    }

    /**
     * Builds a kind-14 task; the executor goes in first and the observer in second, the slots case
     * 14 reads them from.
     */
    public DispatchTask2(encoding.ObservableValue observable, camerastate.ValueObserver observer, Executor executor) {
        this.kind = 14;
        this.target = observable;
        this.second = observer;
        this.first = executor;
    }

    /**
     * General constructor: the caller picks kind and must place target, first and second where
     * that case casts them.
     */
    public DispatchTask2(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls into the next.
        switch (this.kind) {
            case 0: {
                listeners.ResultListener listener = (listeners.ResultListener) this.second;
                ListenerHost host = (ListenerHost) this.target;
                // getClass() on the host throws NullPointerException early if the host is null,
                // before any thread check.
                host.getClass();
                // Adding a listener is only done on the main thread; when already there, it
                // happens right away.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    host.addListener((Executor) this.first, listener, null, null);
                    return;
                }
                // From any other thread, an identical kind-0 task is posted to the main-thread
                // executor; when it runs there it takes the direct branch above, so it never posts
                // again.
                threading.MainThreadExecutors.mainThread().execute(new DispatchTask2(host, (Executor) this.first, listener, 0));
                return;
            }
            case 1: {
                completion.Completer completer = (completion.Completer) this.second;
                // The pending job and completer are wrapped in a fresh task object built with
                // selector 13, so the job starts only when the sequential executor reaches it, in
                // submission order.
                C.c_2 dispatchTask = new C.c_2(13, (jobs.PendingJob) this.first, completer);
                ((executors.SequentialExecutor) this.target).execute(dispatchTask);
                return;
            }
            case 2: {
                androidx.lifecycle.y_2 liveData = (androidx.lifecycle.A_2) ((io.sentry.internal.debugmeta.c_2) this.target).w_3;
                camerastate.StateObserver previousObserver = (camerastate.StateObserver) this.first;
                // A null previous observer skips the g call, so the first registration passes only
                // the new observer to d.
                if (previousObserver != null) {
                    liveData.g(previousObserver);
                }
                // The new observer goes to d only after the previous one has gone to g.
                liveData.d((camerastate.StateObserver) this.second);
                return;
            }
            case 3: {
                // Exactly one of the two runnables runs, chosen by the renderer's enabled flag
                // when the task executes, not when it was built.
                if (((app.opengl.GlRenderer) this.target).enabled) {
                    ((Runnable) this.first).run();
                    return;
                } else {
                    ((Runnable) this.second).run();
                    return;
                }
            }
            case 4: {
                SurfaceCallback request = (SurfaceCallback) this.first;
                completion.Completer completer = (completion.Completer) this.second;
                app.opengl.GlRenderer glRenderer = (app.opengl.GlRenderer) this.target;
                glRenderer.getClass();
                try {
                    // The completer finishes with null on success; a RuntimeException from apply
                    // becomes its failure, while any Error is not caught and leaves it unset.
                    glRenderer.processor.apply(request);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            }
            case 5: {
                ((graph.EntryHandler) this.target).handle((capture.OutputTarget) this.first, (Map.Entry) this.second);
                return;
            }
            case 6: {
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.second;
                emoji.EmojiLoaderTask loaderTask = (emoji.EmojiLoaderTask) this.target;
                loading.LoadCallback loadCallback = (loading.LoadCallback) this.first;
                // Null check on the loader task before reading its context.
                loaderTask.getClass();
                try {
                    fonts.FontRequestBundle bundle = executors.FontProviderLookup.find((Context) loaderTask.context);
                    // A null bundle reaches the throw below, so the same catch block reports it as
                    // a failure.
                    if (bundle != null) {
                        fonts.FontMetadataLoader metadataLoader = (fonts.FontMetadataLoader) bundle.metadataLoader;
                        // The executor is set under the metadata loader's own lock so that code
                        // using that lock reads a complete value.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        ((fonts.MetadataLoader) bundle.metadataLoader).load(new fonts.LoaderCallback(loadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 7: {
                surfaces.SurfaceEntry entry = (surfaces.SurfaceEntry) this.second;
                camerastate.SurfaceOwner owner = ((app.camera.StreamHolder) this.first).builder;
                // Throws unless called on the main thread, which keeps the flag write and the two
                // removals in order with other main-thread code.
                app.util.SdkUtils.checkState("Surface update cancellation should only occur on main thread.", platform.PlatformUtils.isMainThread());
                ((AtomicBoolean) this.target).set(true);
                // The entry is removed both from the registry's surface set and from the pending
                // set; removing an absent entry changes nothing.
                owner.registry.surfaces.remove(entry);
                owner.pendingSurfaces.remove(entry);
                return;
            }
            case 8: {
                // Loads the stored rule file and refreshes the rule table from it.
                Application application = (Application) this.target;
                File file = (File) this.first;
                rules.RuleConfig ruleConfig = (rules.RuleConfig) this.second;
                // Throws at once if the rule table is null, before any file is read.
                checks.NullChecks.checkParameter("this$0", ruleConfig);
                byte[] fileBytes = null;
                // The file is read only when the helper accepts it for this application; otherwise
                // fileBytes stays null and the method returns below.
                if (files.FileHelper.isValid(application, file)) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // Reads in 524288-byte (512 KiB) chunks through a buffer of the same size.
                        InputStream bufferedInput = new BufferedInputStream(fileInputStream, 524288);
                        byte[] buffer = new byte[524288];
                        ByteArrayOutputStream byteStream = null;
                        try {
                            byteStream = new ByteArrayOutputStream();
                            int len;
                            // read returns -1 at end of file; each chunk of len bytes is appended,
                            // so a 1.2 MiB file takes three reads.
                            while ((len = bufferedInput.read(buffer, 0, 524288)) != -1) {
                                byteStream.write(buffer, 0, len);
                            }
                            fileBytes = byteStream.toByteArray();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } finally {
                            // The input stream is closed in finally whether reading succeeded or
                            // not; close errors are only printed.
                            try {
                                bufferedInput.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                            if (byteStream != null) {
                                try {
                                    byteStream.close();
                                } catch (IOException e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    } catch (FileNotFoundException e4) {
                        e4.printStackTrace();
                    }
                }
                String fileText;
                if (fileBytes == null) {
                    fileText = null;
                } else {
                    // Decodes with the platform's default charset.
                    fileText = new String(fileBytes);
                }
                // A missing, unreadable or zero-length file ends here with no change to the rule
                // table.
                if (fileText == null || fileText.length() == 0) {
                    return;
                }
                try {
                    JSONObject ruleObject = new JSONObject(fileText);
                    // switchValue is set before the list is read, so a missing or malformed list
                    // still leaves the new switch value in place.
                    ruleConfig.switchValue = ruleObject.getInt("switch");
                    JSONArray moduleArray = ruleObject.getJSONArray("list");
                    // An empty list keeps the current modules; only a non-empty list clears and
                    // refills them.
                    if (moduleArray.length() > 0) {
                        ruleConfig.modules.clear();
                        for (int i = 0; i < moduleArray.length(); i++) {
                            JSONObject moduleObject = moduleArray.getJSONObject(i);
                            int moduleSwitch = moduleObject.getInt("switch");
                            String intercept = moduleObject.getString("intercept");
                            String module = moduleObject.getString("module");
                            checks.NullChecks.checkExpression("getString(\"module\")", module);
                            checks.NullChecks.checkExpression("getString(\"intercept\")", intercept);
                            beans.RuleModuleBean ruleModuleBean = new beans.RuleModuleBean(moduleSwitch, module, intercept);
                            // Modules are keyed by their intercept string, so a later entry with
                            // the same intercept replaces an earlier one.
                            ruleConfig.modules.put(intercept, ruleModuleBean);
                        }
                    }
                } catch (Exception e5) {
                    if (parser.ParserDelegate.logger() != null) {
                        String.valueOf(e5);
                    }
                }
                return;
            }
            case 9: {
                audio.AudioSource audioSource = (audio.AudioSource) this.target;
                // Only ordinal 0 accepts a callback; ordinals 1 and 2 fail hard, and any other
                // ordinal returns without a change.
                int stateOrdinal = camera2.StateOrdinals.ordinal(audioSource.state);
                if (stateOrdinal != 0) {
                    if (stateOrdinal == 1 || stateOrdinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                } else {
                    // Executor and callback are stored together, so both are always replaced at
                    // the same time.
                    audioSource.callbackExecutor = (executors.SequentialExecutor) this.first;
                    audioSource.callback = (io.sentry.internal.debugmeta.c_2) this.second;
                    return;
                }
            }
            case 10: {
                audio.AudioStream audioStream = ((audio.AudioStreamWrapper) this.target).stream;
                surfaces.StreamCallback streamCallback = (surfaces.StreamCallback) this.first;
                executors.SequentialExecutor callbackExecutor = (executors.SequentialExecutor) this.second;
                // Throws if the stream has already started; the callback can be changed only while
                // it is stopped.
                app.util.SdkUtils.checkState("AudioStream can not be started when setCallback.", !audioStream.started.get());
                // Throws if the stream has been released, before any field is changed.
                audioStream.checkNotReleased();
                audioStream.callback = streamCallback;
                audioStream.callbackExecutor = callbackExecutor;
                // Recording-callback registration runs only on API 29 and up; on older levels only
                // the two fields are set.
                if (Build.VERSION.SDK_INT >= 29) {
                    audio.RecordingCallback existingCallback = audioStream.recordingCallback;
                    AudioRecord audioRecord = audioStream.audioRecord;
                    if (existingCallback != null) {
                        // The old registration is removed first so the AudioRecord does not hold
                        // the same callback twice.
                        audiocompat.AudioRecordCompat.unregisterRecordingCallback(audioRecord, existingCallback);
                    }
                    // One recording callback object is created per stream and reused; a later call
                    // registers it again with the new executor.
                    if (audioStream.recordingCallback == null) {
                        audioStream.recordingCallback = new audio.RecordingCallback(audioStream);
                    }
                    audiocompat.AudioRecordCompat.registerRecordingCallback(audioRecord, callbackExecutor, audioStream.recordingCallback);
                    return;
                }
                return;
            }
            case 11: {
                // Reads the module config from assets, then unpacks every module package newer than the installed one.
                String configPath = (String) this.first;
                loader.ModuleInstaller installer = (loader.ModuleInstaller) this.target;
                // Throws at once if the installer is null.
                checks.NullChecks.checkParameter("this$0", installer);
                parser.ParserDelegate parserDelegate = installer.parserDelegate;
                tuples.Pair configPair = null;
                try {
                    // configPath is an asset path and is opened from the application's assets, not
                    // from the file system.
                    InputStream inputStream = parserDelegate.getContext().getAssets().open(configPath);
                    checks.NullChecks.checkExpression("mParserDelegate.getConte\u2026).assets.open(configPath)", inputStream);
                    Reader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, text.Charsets.DEFAULT), 8192);
                    String configJson;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] chars = new char[8192];
                        // Copies the whole asset text in 8192-char chunks; read returns -1 at end
                        // of stream, which ends the loop.
                        for (int read = bufferedReader.read(chars); read >= 0; read = bufferedReader.read(chars)) {
                            stringWriter.write(chars, 0, read);
                        }
                        configJson = stringWriter.toString();
                        checks.NullChecks.checkExpression("toString(...)", configJson);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } catch (Throwable th3) {
                            common.CommonUtils.closeFinally(bufferedReader, th2);
                            throw th3;
                        }
                    }
                    // On success the reader is closed with no pending error.
                    common.CommonUtils.closeFinally(bufferedReader, null);
                    JSONObject configObject = new JSONObject(configJson);
                    int switchValue = configObject.getInt("switch");
                    JSONArray moduleArray = configObject.getJSONArray("list");
                    // An empty list still yields a pair holding the switch value, with null in
                    // place of the module list.
                    if (moduleArray.length() > 0) {
                        ArrayList modules = new ArrayList();
                        int length = moduleArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject moduleObject = moduleArray.getJSONObject(i);
                            int moduleSwitch = moduleObject.getInt("switch");
                            String module = moduleObject.getString("module");
                            String intercept = moduleObject.getString("intercept");
                            String pluginVersion = moduleObject.getString("pkg_version");
                            checks.NullChecks.checkExpression("getString(\"pkg_version\")", pluginVersion);
                            checks.NullChecks.checkExpression("getString(\"module\")", module);
                            checks.NullChecks.checkExpression("getString(\"intercept\")", intercept);
                            modules.add(new beans.ModuleConfigBean(pluginVersion, moduleSwitch, module, intercept));
                        }
                        // configPair is set only after every entry has parsed, so one bad entry
                        // discards the whole list.
                        configPair = new tuples.Pair(Integer.valueOf(switchValue), modules);
                    } else {
                        configPair = new tuples.Pair(Integer.valueOf(switchValue), null);
                    }
                } catch (Exception e6) {
                    if (parser.ParserDelegate.logger() != null) {
                        String.valueOf(e6);
                    }
                }
                if (configPair != null) {
                    int switchFlag = ((Number) configPair.first).intValue();
                    List list = (List) configPair.second;
                    // The store gets the switch value and list even when the list is null, before
                    // any package is unpacked.
                    parser.ParserDelegate.configStore.update(switchFlag, list, false);
                    if (list != null && !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            beans.ModuleConfigBean configBean = (beans.ModuleConfigBean) it.next();
                            Application application2 = parserDelegate.getContext();
                            // second holds the asset folder that contains the module zip packages.
                            String rootDir = (String) this.second;
                            String moduleName = configBean.module;
                            String installedVersion = app.util.SdkUtils.getFirstModuleFileName(application2, moduleName);
                            String pkgVersion = configBean.pkgVersion;
                            // Installs when nothing is installed, or when the versions differ and
                            // pickNewer returns the package version; for installed 1.0 and package
                            // 1.1 that returns 1.1, so 1.1 is unpacked, and equal versions are
                            // skipped.
                            if (installedVersion == null || !(TextUtils.equals(installedVersion, pkgVersion) || !checks.NullChecks.areEqual(helpers.Utils.pickNewer(installedVersion, pkgVersion), pkgVersion))) {
                                String separator = File.separator;
                                // Asset path of the package, rootDir/module_version.zip, for
                                // example rootDir/home_1.1.zip.
                                String pkgString = rootDir + separator + moduleName + "_" + pkgVersion + ".zip";
                                String tempDir = app.util.SdkUtils.getWebOfflineDir(application2) + separator + "temp";
                                StringBuilder sb = new StringBuilder(tempDir);
                                sb.append(separator);
                                // The nanoTime suffix gives each copy its own temp file name under
                                // the temp folder.
                                sb.append(System.nanoTime());
                                sb.append(".zip");
                                String zipFilePath = sb.toString();
                                File temFile = new File(zipFilePath);
                                // Creates the temp file before the asset is copied into it.
                                app.util.SdkUtils.ensureFile(temFile);
                                try {
                                    boolean copied = platform.PlatformUtils.copyAsset(application2, pkgString, temFile.getPath());
                                    StringBuilder sb2 = new StringBuilder(moduleName);
                                    sb2.append(separator);
                                    sb2.append(pkgVersion);
                                    String moduleWithVersionName = sb2.toString();
                                    // Nothing more happens for this module unless the asset copy
                                    // reported success.
                                    if (copied) {
                                        android.support.v4.media.session.b_2.B(temFile, app.util.SdkUtils.createDirectory(application2, moduleWithVersionName));
                                        File workSubDir = app.util.SdkUtils.getWorkSubDir(application2, moduleWithVersionName);
                                        // The temp zip is moved into the versioned folder under
                                        // the bean's zip name; if that move fails, the work folder
                                        // is deleted.
                                        if (FileOps.move(temFile, app.util.SdkUtils.createWorkFile(application2, moduleWithVersionName + separator + configBean.zipName()))) {
                                            StringBuilder sb3 = new StringBuilder(moduleWithVersionName);
                                            sb3.append(separator);
                                            sb3.append(moduleName);
                                            // Then the unpacked module folder is moved into the
                                            // work area; if that move fails, the work folder is
                                            // deleted too.
                                            if (FileOps.move(app.util.SdkUtils.createDirectory(application2, sb3.toString()), app.util.SdkUtils.getWorkSubDir(application2, sb3.toString()))) {
                                                continue;
                                            } else {
                                                files.FileHelper.delete(workSubDir);
                                                continue;
                                            }
                                        } else {
                                            files.FileHelper.delete(workSubDir);
                                        }
                                    }
                                } catch (Exception e7) {
                                    if (parser.ParserDelegate.logger() != null) {
                                        String.valueOf(e7);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                String message = (String) this.first;
                Throwable error = (Throwable) this.second;
                // The message and cause are combined into a single error object before the
                // callback is called.
                encoding.EncoderError encoderError = new encoding.EncoderError(message, error);
                ((encoding.EncoderCallback) this.target).onError(encoderError);
                return;
            }
            case 13: {
                encoding.Encoder encoder = (encoding.Encoder) this.target;
                // While state is 8 the codec is neither flushed nor stopped, yet the runnable and
                // the state handling below still run.
                if (encoder.state != 8) {
                    if (!((ArrayList) this.first).isEmpty()) {
                        // Only when the first list is non-empty is a call made with the encoder's
                        // tag.
                        android.support.v4.media.session.b_2.u(3, encoder.tag);
                    }
                    // A surface-fed encoder whose input is still running is flushed and marked
                    // flushed; every other encoder has its codec stopped.
                    if ((encoder.input instanceof encoding.SurfaceInput) && !encoder.inputStopped) {
                        encoder.mediaCodec.flush();
                        encoder.flushed = true;
                    } else {
                        encoder.mediaCodec.stop();
                    }
                }
                ((Runnable) this.second).run();
                int stateValue = encoder.state;
                // State 7 releases the encoder and skips the reset and restart.
                if (stateValue == 7) {
                    encoder.releaseInternal();
                    return;
                }
                // Reset is skipped after a flush, since the codec was flushed rather than stopped.
                if (!encoder.flushed) {
                    encoder.reset();
                }
                encoder.setState(1);
                // A state of 5 or 6 read earlier restarts the encoder after it is set to 1; with 6
                // it is paused again, so 6 ends started and paused.
                if (stateValue == 5 || stateValue == 6) {
                    encoder.start();
                    if (stateValue == 6) {
                        encoder.pause();
                        return;
                    }
                    return;
                }
                return;
            }
            case 14: {
                encoding.ObservableValue observable = (encoding.ObservableValue) this.target;
                Map observers = observable.observers;
                camerastate.ValueObserver observer = (camerastate.ValueObserver) this.second;
                // Both getClass calls throw early on a null observer or executor.
                observer.getClass();
                Executor executor = (Executor) this.first;
                executor.getClass();
                // Putting the same observer again replaces its executor, so it stays registered
                // once.
                observers.put(observer, executor);
                // The current value is sent to the new observer right away through its own
                // executor, so it need not wait for the next change.
                executor.execute(new audio.ObserverTask(6, observer, observable.value));
                return;
            }
            case 15: {
                Executor executor = (Executor) this.first;
                encoding.EncoderCallback encoderCallback = (encoding.EncoderCallback) this.second;
                encoding.Encoder encoder = ((encoding.EncoderListenerHost) this.target).encoder;
                // While state is 8 no callback is posted.
                if (encoder.state != 8) {
                    try {
                        // A null callback throws NullPointerException, which the catch below does
                        // not handle.
                        Objects.requireNonNull(encoderCallback);
                        executor.execute(new encoding.CallbackTask(encoderCallback, 0));
                    } catch (RejectedExecutionException e8) {
                        android.support.v4.media.session.b_2.n(encoder.tag);
                    }
                }
                return;
            }
            case 16: {
                ViewGroup viewGroup = (ViewGroup) this.target;
                // Both captured values are null-checked before use.
                checks.NullChecks.checkParameter("$container", viewGroup);
                androidx.fragment.app.e_2 effect = (androidx.fragment.app.e_2) this.second;
                checks.NullChecks.checkParameter("this$0", effect);
                // The view transition ends first; only then is the effect passed on through its
                // c.a chain.
                viewGroup.endViewTransition((View) this.first);
                effect.c.a.c(effect);
                return;
            }
            case 17: {
                androidx.fragment.app.p_2 transitionEffect = (androidx.fragment.app.p_2) this.second;
                checks.NullChecks.checkParameter("this$0", transitionEffect);
                androidx.fragment.app.I_2 inFragment = ((androidx.fragment.app.D0_2) this.target).c;
                androidx.fragment.app.I_2 outFragment = ((androidx.fragment.app.D0_2) this.first).c;
                androidx.fragment.app.w0_2 transitionImpl = androidx.fragment.app.r0_2.a;
                checks.NullChecks.checkParameter("inFragment", inFragment);
                checks.NullChecks.checkParameter("outFragment", outFragment);
                // The o flag decides which fragment's enter transition callback is fetched: the
                // outgoing fragment when set, the incoming one otherwise.
                if (transitionEffect.o) {
                    outFragment.getEnterTransitionCallback();
                    return;
                } else {
                    inFragment.getEnterTransitionCallback();
                    return;
                }
            }
            case 18: {
                // Forwards the key pair and event to the responder's static handler with the
                // responder as its first argument.
                KeyEmbedderResponder.a((KeyEmbedderResponder) this.target, (KeyboardMap.KeyPair) this.first, (KeyEvent) this.second);
                return;
            }
            case 19: {
                // Forwards the web view and request to the compat client's static handler.
                WebViewClientProxyApi.WebViewClientCompatImpl.o((WebViewClientProxyApi.WebViewClientCompatImpl) this.target, (WebView) this.first, (WebResourceRequest) this.second);
                return;
            }
            case 20: {
                // Forwards the web view and request to the client's static handler.
                WebViewClientProxyApi.WebViewClientImpl.i((WebViewClientProxyApi.WebViewClientImpl) this.target, (WebView) this.first, (WebResourceRequest) this.second);
                return;
            }
            case 21: {
                Window window = (Window) this.first;
                View view = (View) this.second;
                io.sentry.android.replay.x_2 replayRecorder = (io.sentry.android.replay.x_2) this.target;
                checks.NullChecks.checkParameter("this$0", replayRecorder);
                try {
                    // b0 is cleared before the pixel copy is requested.
                    replayRecorder.b0.set(false);
                    // The copy result arrives through the callback on the given handler, not in
                    // this call.
                    PixelCopy.request(window, replayRecorder.X, new io.sentry.android.core.internal.util.g_2(1, replayRecorder, view), replayRecorder.x.a);
                    return;
                } catch (Throwable th5) {
                    replayRecorder.w.getLogger().log(SentryLevel.WARNING, "Failed to capture replay recording", th5);
                    replayRecorder.d0.set(false);
                    return;
                }
            }
            case 22: {
                Runnable task = (Runnable) this.target;
                // Each captured value is null-checked before the task runs.
                checks.NullChecks.checkParameter("$task", task);
                SentryOptions options = (SentryOptions) this.first;
                checks.NullChecks.checkParameter("$options", options);
                String taskName = (String) this.second;
                checks.NullChecks.checkParameter("$taskName", taskName);
                try {
                    // Any Throwable from the task is logged with its name at ERROR level and not
                    // rethrown, so the running thread goes on.
                    task.run();
                    return;
                } catch (Throwable th6) {
                    options.getLogger().log(SentryLevel.ERROR, "Failed to execute task ".concat(taskName), th6);
                    return;
                }
            }
            case 23: {
                // Writes the current span context to trace.json.
                io.sentry.cache.h_2 scopeObserver = (io.sentry.cache.h_2) this.target;
                SpanContext spanContext = (SpanContext) this.first;
                // With no span context, a default one is built from the scope's trace and span
                // ids, with the string "default" and origin set to "auto". It is written to trace.json
                // in place of the missing one.
                if (spanContext == null) {
                    scopeObserver.getClass();
                    quicklogin.LoginController traceIds = ((L0_2) this.second).q;
                    SpanContext defaultContext = new SpanContext(
                            (io.sentry.protocol.SentryId) traceIds.store,
                            (SpanId) traceIds.factory, "default", null, null);
                    defaultContext.setOrigin("auto");
                    scopeObserver.q("trace.json", defaultContext);
                    return;
                }
                // A span context that is present is written as given.
                scopeObserver.q("trace.json", spanContext);
                return;
            }
            case 24: {
                // Forwards the captured string and value to the recorder's static handler.
                SentryFlutterReplayRecorder.d((SentryFlutterReplayRecorder) this.target, (String) this.first, (io.sentry.android.replay.y_2) this.second);
                return;
            }
            case 25: {
                app.control.FocusController meteringControl = (app.control.FocusController) this.target;
                completion.Completer completer = (completion.Completer) this.first;
                FocusConfig request = (FocusConfig) this.second;
                // An inactive camera fails the request at once and changes no state.
                if (!meteringControl.active) {
                    completer.setException(new CameraStateException("Camera is not active.", 0));
                    return;
                }
                // Points are mapped into the current crop region of the sensor.
                Rect cropRegion = ((ZoomHandler) meteringControl.cameraController.zoomController.zoomHandler).getCropSensorRegion();
                Rational customRatio = meteringControl.customAspectRatio;
                Rational aspectRatio;
                // A custom aspect ratio wins; otherwise the crop region's width over height is
                // used, for example 4000 by 3000 gives 4/3.
                if (customRatio != null) {
                    aspectRatio = customRatio;
                } else {
                    Rect sensorRegion = ((ZoomHandler) meteringControl.cameraController.zoomController.zoomHandler).getCropSensorRegion();
                    aspectRatio = new Rational(sensorRegion.width(), sensorRegion.height());
                }
                // A camera that reports no region limit is treated as allowing 0 regions.
                Integer maxAfRegions = meteringControl.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                // The last argument is 1, 2 or 4 for AF, AE and AWB, so each list is built for its
                // own kind of metering.
                List afRectangles = meteringControl.getMeteringRectangles(request.afPoints, maxAfRegions == null ? 0 : maxAfRegions.intValue(), aspectRatio, cropRegion, 1);
                Integer maxAeRegions = meteringControl.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List aeRectangles = meteringControl.getMeteringRectangles(request.aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), aspectRatio, cropRegion, 2);
                Integer maxAwbRegions = meteringControl.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List awbRectangles = meteringControl.getMeteringRectangles(request.awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), aspectRatio, cropRegion, 4);
                // The request fails only when all three lists are empty; one supported kind is
                // enough to go on.
                if (afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                    completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                // The earlier session listener is removed so it no longer sees capture results.
                camera2.AfResultListener previousListener = meteringControl.sessionListener;
                meteringControl.cameraController.captureCallback.listeners.remove(previousListener);
                completion.Completer previousCompleter = meteringControl.runningCompleter;
                // A request still in progress is failed with a cancellation error before the new
                // one takes its place.
                if (previousCompleter != null) {
                    previousCompleter.setException(new CameraStateException("Cancelled by another startFocusAndMetering()", 0));
                    meteringControl.runningCompleter = null;
                }
                meteringControl.cameraController.captureCallback.listeners.remove(null);
                Future future = meteringControl.autoCancelFuture;
                if (future != null) {
                    // A pending auto-cancel from the earlier request is cancelled so it cannot
                    // cancel this one.
                    future.cancel(true);
                    meteringControl.autoCancelFuture = null;
                }
                // The new completer is stored only after the old one has been failed.
                meteringControl.runningCompleter = completer;
                MeteringRectangle[] emptyRectangles = app.control.FocusController.EMPTY_RECTANGLES;
                // Each list becomes an array; an empty list yields a zero-length array.
                MeteringRectangle[] afArray = (MeteringRectangle[]) afRectangles.toArray(emptyRectangles);
                MeteringRectangle[] aeArray = (MeteringRectangle[]) aeRectangles.toArray(emptyRectangles);
                MeteringRectangle[] awbArray = (MeteringRectangle[]) awbRectangles.toArray(emptyRectangles);
                camera2.AfResultListener currentListener = meteringControl.sessionListener;
                camera2.CameraController cameraController = meteringControl.cameraController;
                // Listener removal and future cancellation run again here; removing something that
                // was already removed changes nothing.
                cameraController.captureCallback.listeners.remove(currentListener);
                Future pendingAutoCancel = meteringControl.autoCancelFuture;
                if (pendingAutoCancel != null) {
                    pendingAutoCancel.cancel(true);
                    meteringControl.autoCancelFuture = null;
                }
                Future pendingTimeout = meteringControl.timeoutFuture;
                // The old 5-second timeout is cancelled so it cannot fire against this request.
                if (pendingTimeout != null) {
                    pendingTimeout.cancel(true);
                    meteringControl.timeoutFuture = null;
                }
                meteringControl.afRects = afArray;
                meteringControl.aeRects = aeArray;
                meteringControl.awbRects = awbArray;
                long sessionUpdateId;
                // With AF regions, the session config is updated before AF is triggered, so the
                // trigger uses the new regions; without them AF is marked skipped.
                if (afArray.length > 0) {
                    meteringControl.awaitingAf = true;
                    meteringControl.afSkipped = false;
                    sessionUpdateId = cameraController.updateSessionConfig();
                    meteringControl.triggerAf(true);
                } else {
                    meteringControl.awaitingAf = false;
                    meteringControl.afSkipped = true;
                    sessionUpdateId = cameraController.updateSessionConfig();
                }
                // AF state is reset to 0 for the new request.
                meteringControl.autoFocusState = 0;
                // continuousAf is true when getSupportedAfMode(1) returns 1.
                boolean continuousAf = cameraController.getSupportedAfMode(1) == 1;
                // The listener gets the id from the session update so it can match results that
                // follow that update.
                cameraController.addSessionListener(meteringControl.sessionListener = new camera2.AfResultListener(meteringControl, continuousAf, sessionUpdateId));
                // Each request gets a fresh id, for example 4 becomes 5, which both scheduled
                // tasks carry.
                long timeoutId = meteringControl.focusTimeoutId + 1L;
                meteringControl.focusTimeoutId = timeoutId;
                camera2.MeteringTimeoutTask timeoutTask = new camera2.MeteringTimeoutTask(meteringControl, timeoutId, 0);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                executors.ScheduledHandlerExecutor scheduler = meteringControl.scheduler;
                // A timeout task is scheduled 5000 ms ahead with the fresh id.
                meteringControl.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit);
                long autoCancelMillis = request.autoCancelMillis;
                // Auto-cancel is scheduled only for a positive delay, such as 3000 ms; 0 or less
                // schedules nothing.
                if (autoCancelMillis > 0L) {
                    meteringControl.autoCancelFuture = scheduler.schedule(new camera2.MeteringTimeoutTask(meteringControl, timeoutId, 1), autoCancelMillis, unit);
                    return;
                }
                return;
            }
            case 26: {
                app.control.ZoomController zoomController = (app.control.ZoomController) this.target;
                completion.Completer completer = (completion.Completer) this.first;
                app.capture.ZoomOptions zoomValue = (app.capture.ZoomOptions) this.second;
                // When the camera is inactive, the zoom state is reset to its default and
                // published before the request fails.
                if (!zoomController.active) {
                    // The reset and the snapshot happen under the zoom state's lock so the
                    // snapshot matches the reset.
                    synchronized ((ZoomStateHolder) zoomController.zoomState) {
                        ((ZoomStateHolder) zoomController.zoomState).setDefault();
                        zoomValue = app.capture.ZoomOptions.snapshot((ZoomStateHolder) zoomController.zoomState);
                    }
                    zoomController.updateLiveData(zoomValue);
                    completer.setException(new CameraStateException("Camera is not active.", 0));
                    return;
                }
                ((ZoomHandler) zoomController.zoomHandler).setZoomRatio(zoomValue.ratio, completer);
                zoomController.cameraController.updateSessionConfig();
                return;
            }
            // Every kind without a case of its own, including negative values, reports the
            // prepared surface for the session to the held callback.
            default:
                sessions.SessionCallbacks.onSurfacePrepared(((sessions.SessionCallbackHolder) this.target).callback, (CameraCaptureSession) this.first, (Surface) this.second);
                return;
        }
    }
}
