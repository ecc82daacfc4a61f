/*
 * Serves several unrelated roles, picked by the final kind field and by which constructor built
 * the instance. The three untyped slots obj, helper and state hold that role's objects, and nearly
 * every method casts them back, so calling a method on an instance of another role fails with
 * ClassCastException. The roles are: tracking a RecyclerView's hidden children (kind 6); measuring
 * and laying out constraint widgets (kind 7); reading styled attributes (kind 9); wiring a
 * ProcessingNode's surface outputs; handling video encoder and future callbacks; replying once on
 * a message channel; and building and sending a login scrip request from a Context. Shared state
 * is limited to these slots: state is reassigned by bindUseCases and lazily filled by loadFont.
 */
package login;

import camera.InvalidationListener;
import camera.OutputSettings;
import camera.RequestCallback;
import camera.SurfaceRequestHandle;
import camera.TaggedPairTask;
import camera.TaskRunnable;

import cameracore.CameraHandle;
import cameracore.StreamConfig;

import graphics.ColorResources;
import graphics.TransformMath;

import callbacks.TaggedCallback;

import scrip.ScripAppInfo;
import scrip.ScripRequestModel;

import processing.SurfaceOutput;
import processing.ProcessingNode;
import processing.NodeInput;
import processing.OutputConfig;
import processing.OutputMap;
import processing.SettableSurfaceRef;
import processing.SurfaceOutputFactory;
import processing.TransformationListener;

import video.EncoderTask;
import video.RecordingEntry;
import video.VideoRecorder;

import encoder.EncodeFailure;
import encoder.EncodedChunk;
import encoder.EncoderListener;
import encoder.VideoEncoder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMuxer;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import standin.RecyclerView;

import recycler.ChildCallback;
import recycler.HiddenBucket;
import recycler.ItemHolder;

import futures.CompleterResolver;
import futures.FutureCompleter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.android.core.y_2;
import io.sentry.android.ndk.g_2;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

import widgets.DrawableProvider;
import widgets.FontCallback;

import app.login.LoginSdkUtils;
import app.login.LoginRequest;
import network.ScripRequest;

import tasks.TaggedTask;

import constraint.Widget;
import constraint.WidgetContainer;

import measure.MeasureResult;

import layout.WidgetMeasurer;

import support.SupportUtils;

import support.Helpers;

import androidx.core.util.Preconditions;

import timers.TimeoutTask;

import app.channel.ReplyHolder;

import flags.OnceFlag;

import app.lazy.ExceptionExtractor;

import app.util.ClientInfo;
import app.util.CryptoUtils;

import auth.AuthConfig;
import auth.ScripRequestContext;

import futures.FutureUtils;

import runnables.CancelRunnable;

import scheduling.HandlerTask;

import fonts.FontLoader;

/**
 * Each interface method reads the three slots the way the role behind that interface expects, so
 * it only works on an instance built by the matching constructor.
 */
public final class ScripRequestHelper implements CompleterResolver, EncoderListener, LoginManager {

    public static ScripRequestHelper instance;

    /**
     * Set once by every constructor; toString is the only method that branches on it, and it only
     * checks for 6.
     */
    public final int kind;

    /**
     * Role-specific object: a ProcessingNode, ChildCallback, TypedArray, FutureCompleter,
     * TimeoutTask or listener, depending on how the instance was built.
     */
    public final Object obj;

    /**
     * Role-specific collaborator, for example the application Context for the login and attribute
     * roles, a HiddenBucket for kind 6 or a shared MeasureResult for kind 7.
     */
    public final Object helper;

    /**
     * Left non-final because bindUseCases replaces it with a new OutputMap on each call and
     * loadFont creates a TypedValue here on first use.
     */
    public Object state;

    /**
     * Stores the application context rather than the passed one, so the helper does not keep a
     * shorter-lived context alive; requestScrip and getContext read it back from helper.
     */
    public ScripRequestHelper(Context context) {
        this.kind=0;
        state = new Object();
        helper = context.getApplicationContext();
        obj = LoginSdkUtils.getInstance();
    }

    public ScripRequestHelper() {
        this.kind=5;
        LoginSdkUtils networkHelper = new LoginSdkUtils(11);
        TaggedTask task = new TaggedTask(10);
        obj = new HashSet<>();
        this.helper = networkHelper;
        this.state = task;
    }

    /**
     * Generic constructor for roles whose kind and slot contents the caller chooses, such as the
     * processing, recorder or completer roles.
     */
    public ScripRequestHelper(Object obj, Object helper, Object state, int kind) {
        this.kind=kind;
        this.obj = obj;
        this.helper = helper;
        this.state = state;
    }

    /**
     * Leaves state null; for the attribute role loadFont fills it with a TypedValue the first time
     * it is needed.
     */
    public ScripRequestHelper(int kind, Object helper, Object obj) {
        this.kind=kind;
        this.helper = helper;
        this.obj = obj;
    }

    /**
     * Kind 6: the bucket records a hidden bit for each raw child slot, and the list holds the
     * hidden views themselves, so getVisibleCount can subtract the list size from the child count.
     */
    public ScripRequestHelper(ChildCallback helper) {
        this.kind=6;
        this.obj = helper;
        this.helper = new HiddenBucket();
        this.state = new ArrayList<View>();
    }

    /**
     * Takes the same slots as the four-argument constructor, but with state first.
     */
    public ScripRequestHelper(Object state, Object obj, Object helper, int kind, boolean marker) {
        this.kind=kind;
        this.state = state;
        this.obj = obj;
        this.helper = helper;
    }

    /**
     * Kind 7: one MeasureResult is reused by every measureWidget call, and state holds the root
     * container that layoutView lays out.
     */
    public ScripRequestHelper(WidgetContainer mConstraintWidgetContainer) {
        this.kind=7;
        this.obj = new ArrayList();
        this.helper = new MeasureResult();
        state = mConstraintWidgetContainer;
    }

    public ScripRequestHelper(y_2 listener) {
        this.kind=8;
        this.obj = listener;
        this.helper = null;
        this.state = null;
    }

    /**
     * Same listener role as the single-argument constructor, but it also keeps the byte array in
     * helper.
     */
    public ScripRequestHelper(y_2 listener, byte[] bytes) {
        this.kind=8;
        this.obj = listener;
        this.helper = bytes;
        this.state = null;
    }

    public static void formatLog(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    /**
     * Kind 9: the TypedArray goes into obj and the context into helper, which is the layout that
     * getColorStateList, getDrawable, loadFont and getCachedDrawable expect. Passing 0 as the
     * default style resource means only the set and the style attribute supply values. Release the
     * array with recycleAttributes once the reads are done.
     */
    public static ScripRequestHelper obtainAttributes(Context context, AttributeSet set, int[] attrs, int style) {
        return new ScripRequestHelper(9, context, context.obtainStyledAttributes(set, attrs, style, 0));
    }

    public void start() {
        final ProcessingNode processor = (ProcessingNode) this.obj;
        // getAndSet makes the release task run at most once, however often start is called;
        // bindUseCases reads the same flag and declines new surfaces once it is set.
        if (!processor.releaseRequested.getAndSet(true)) {
            processor.executeSafely(new TaskRunnable(8, processor), new g_2(1));
        }
        // Unlike the release task, this main-thread task is posted on every call.
        SupportUtils.mainThreadExecutor().execute(new TaskRunnable(11, this));
    }

    /**
     * The saved minimums are cleared while the new width and height are set, then put back, so the
     * size is applied while both minimums are zero.
     */
    public void layoutView(WidgetContainer mConstraintWidgetContainer, int width, int height) {
        int minWidth = mConstraintWidgetContainer.minWidth;
        int minHeight = mConstraintWidgetContainer.minHeight;
        mConstraintWidgetContainer.minWidth = 0;
        mConstraintWidgetContainer.minHeight = 0;
        mConstraintWidgetContainer.setWidth(width);
        mConstraintWidgetContainer.setHeight(height);
        // A negative saved minimum comes back as 0, so -5 is restored as 0 while 120 stays 120.
        if (minWidth < 0) {
            mConstraintWidgetContainer.minWidth = 0;
        } else {
            mConstraintWidgetContainer.minWidth = minWidth;
        }

        if (minHeight < 0) {
            mConstraintWidgetContainer.minHeight = 0;
        } else {
            mConstraintWidgetContainer.minHeight = minHeight;
        }

        ((WidgetContainer) this.state).layout();
    }

    /**
     * Creates an output edge for every output config of the input and links them to the input surface.
     */
    public OutputMap bindUseCases(NodeInput surfaceEdge) {
        // Must run on the main thread. state is replaced by a new map, so outputs from an earlier
        // call are no longer reachable through this helper.
        Helpers.checkMainThread();
        this.state = new OutputMap();
        SurfaceOutput cameraEdge = surfaceEdge.edge;
        Iterator iterator = surfaceEdge.outConfigs.iterator();
        while (iterator.hasNext()) {
            OutputConfig ucaToSurfaceEdge = (OutputConfig) iterator.next();
            OutputMap outputs = (OutputMap) this.state;
            Rect cropRect = ucaToSurfaceEdge.cropRect;
            // Copies the input's matrix so that postConcat below leaves the camera edge's own
            // transform unchanged.
            Matrix surfaceToSensorMatrix = new Matrix(cameraEdge.sensorToBufferTransform);
            RectF cropTransformRect = new RectF(cropRect);
            Size outputSize = ucaToSurfaceEdge.size;
            RectF fullTransformRect = new RectF(0, 0, outputSize.getWidth(),
                    outputSize.getHeight());
            int outputRotation = ucaToSurfaceEdge.rotationDegrees;
            boolean outputMirroring = ucaToSurfaceEdge.mirroring;
            // Appends the crop-to-output mapping after the sensor-to-buffer mapping, giving a
            // sensor-to-output matrix for this config.
            surfaceToSensorMatrix.postConcat(TransformMath.getRectToRect(cropTransformRect,
                    fullTransformRect, outputRotation, outputMirroring));

            // The rotated crop rect must match the output size within a rounding error of one pixel.
            Size rotatedCropSize = TransformMath.rotateSize(new Size(cropRect.width(), cropRect.height()), outputRotation);
            // Each side gets an aspect-ratio interval widened by one pixel, and the check passes
            // when the intervals overlap. For a 1920x1080 crop at 0 degrees: max 1921/1079 ≈
            // 1.7804, min 1919/1081 ≈ 1.7752. For a 1280x720 output: max 1281/719 ≈ 1.7816, min
            // 1279/721 ≈ 1.7739. The intervals overlap, so it passes. A 1280x1280 output, whose
            // max is about 1.0016, would throw IllegalArgumentException.
            float cropMaxRatio = (rotatedCropSize.getWidth() + 1.0F) / (rotatedCropSize.getHeight() - 1.0F);
            float cropMinRatio = (rotatedCropSize.getWidth() - 1.0F) / (rotatedCropSize.getHeight() + 1.0F);
            float outputMaxRatio = (outputSize.getWidth() + 1.0F) / (outputSize.getHeight() - 1.0F);
            Preconditions.checkArgument(cropMaxRatio >= (outputSize.getWidth() - 1.0F) / (outputSize.getHeight() + 1.0F)
                    && outputMaxRatio >= cropMinRatio);

            // Keeps every stream setting of the input except the resolution, which becomes this
            // output's size.
            StreamConfigBuilder builder = cameraEdge.streamSpec.toBuilder();
            builder.resolution = outputSize;
            StreamConfig streamSpec = builder.build();
            // The crop is already folded into the transform, so the output's crop rect covers its
            // whole buffer.
            Rect outputCropRect = new Rect(0, 0, outputSize.getWidth(), outputSize.getHeight());

            // Calculate the inverse rotation determined by view port.
            int rotationDegrees = cameraEdge.rotationDegrees - outputRotation;
            // Acts as XOR: the output is mirrored only when exactly one of the input and the
            // config mirrors.
            boolean mirroring = cameraEdge.mirroring != outputMirroring;

            SurfaceOutput nextRequest = new SurfaceOutput(ucaToSurfaceEdge.targets, ucaToSurfaceEdge.format,
                            streamSpec, surfaceToSensorMatrix, false,
                            outputCropRect, rotationDegrees,
                            -1, mirroring);

            outputs.put(ucaToSurfaceEdge, nextRequest);
        }

        OutputMap outputs = (OutputMap) this.state;
        // A single surface request for the input edge serves every output; transformation updates
        // on it are sent to the listener with the whole map.
        SurfaceRequestHandle request = cameraEdge.createSurfaceRequest((CameraHandle) this.helper);
        request.setTransformationInfoListener(SupportUtils.mainThreadExecutor(),
                new TransformationListener(outputs));
        ProcessingNode processor = (ProcessingNode) this.obj;
        // If start has already asked for release, the request is told no surface will come instead
        // of being handed to the processor.
        if (processor.releaseRequested.get()) {
            request.willNotProvideSurface();
        } else {
            processor.executeSafely(
                    new TaggedPairTask(19, processor, request),
                    new RequestCallback(request, 1));
        }

        // Apply the transformations to SurfaceNodes.
        for (Object item : ((OutputMap) this.state).entrySet()) {
            // Each output is linked to the input, and then watched for invalidation, so a later
            // invalidation can be handled with the same edge and entry.
            Map.Entry entry = (Map.Entry) item;
            linkConsumer(cameraEdge, entry);
            ((SurfaceOutput) entry.getValue()).addOnInvalidatedListener(new InvalidationListener(this, cameraEdge, entry, 5));
        }

        // Returns the same map that state now holds.
        return (OutputMap) this.state;
    }


    /**
     * The index counts only visible children, and a negative index appends after all children,
     * hidden ones included. The hidden bit is inserted before the attach, so the bucket and the
     * child list keep the same indices.
     */
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params, boolean animate) {
        RecyclerView recyclerView = ((ChildCallback) this.obj).recyclerView;
        int offsetChildIndex;
        if (index < 0) {
            offsetChildIndex = recyclerView.getChildCount();
        } else {
            offsetChildIndex = convertIndex(index);
        }

        ((HiddenBucket) this.helper).insert(offsetChildIndex, animate);
        // A hidden child is also added to the hidden list and has its accessibility state saved by
        // hideView.
        if (animate) {
            this.hideView(child);
        }

        ItemHolder childViewHolderInt = RecyclerView.I(child);
        if (childViewHolderInt != null) {
            // Only a child that is temporarily detached, or marked to be ignored, may be
            // re-attached; any other holder is rejected.
            if (!childViewHolderInt.isTmpDetached() && !childViewHolderInt.shouldIgnore()) {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + childViewHolderInt + recyclerView.y());
            }
            // Clears the temporarily-detached flag (256).
            childViewHolderInt.flags &= -257;
        }
        RecyclerView.a(recyclerView, child, offsetChildIndex, params);
    }

    /**
     * Raw count including hidden children; getVisibleCount gives the count without them.
     */
    public int getChildCount() {
        return ((ChildCallback) this.obj).recyclerView.getChildCount();
    }

    /**
     * The offset counts only visible children, so hidden slots are skipped before the lookup.
     */
    public View getChildAt(int offset) {
        int index = convertIndex(offset);
        return ((ChildCallback) this.obj).recyclerView.getChildAt(index);
    }

    /**
     * The hidden bit for the slot is removed before the child is detached, so the bucket shifts in
     * step with the child list.
     */
    public void removeViewAt(int index) {
        int offset = this.convertIndex(index);
        ((HiddenBucket) this.helper).remove(offset);
        RecyclerView recyclerView = ((ChildCallback) this.obj).recyclerView;
        View child = recyclerView.getChildAt(offset);
        if (child != null) {
            ItemHolder holder = RecyclerView.I(child);
            if (holder != null) {
                // Detaching twice is refused unless the holder is marked to be ignored.
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + holder + recyclerView.y());
                }

                // Marks the holder as temporarily detached.
                holder.addFlags(256);
            }
        }

        RecyclerView.b(recyclerView, offset);
    }

    /**
     * Maps an index that skips hidden views to the real child index.
     */
    public int convertIndex(int index) {
        // Negative indices have no match and yield -1.
        if (index < 0) {
            return -1;
        }
        int childCount = ((ChildCallback) this.obj).recyclerView.getChildCount();
        int diff;
        // diff is how many visible slots the offset still falls short by, so the loop jumps ahead
        // by that amount. With four children where only slot 1 is hidden: for index 2, offset 2
        // has one hidden slot before it, so diff = 2-(2-1) = 1; offset 3 gives diff = 2-(3-1) = 0,
        // and the result is 3. For index 1, offset 1 gives diff 0, slot 1 is hidden, and the
        // result is 2.
        for (int offset = index; offset < childCount; offset += diff) {
            HiddenBucket bucket = (HiddenBucket) this.helper;
            diff = index - (offset - bucket.countOnesBefore(offset));
            if (diff == 0) {
                while (bucket.get(offset)) {
                    ++offset;
                }

                return offset;
            }
        }

        // An index at or past the number of visible children finds no slot.
        return -1;
    }


    /**
     * Links the output edge of the entry to the input edge once its surface is ready.
     */
    public void linkConsumer(SurfaceOutput nodeInput, Map.Entry entry) {
        SurfaceOutput nodeOutput = (SurfaceOutput) entry.getValue();
        Size size = nodeInput.streamSpec.resolution;
        int format = ((OutputConfig) entry.getKey()).format;
        Rect cropRect = ((OutputConfig) entry.getKey()).cropRect;
        int rotationDegrees = ((OutputConfig) entry.getKey()).rotationDegrees;
        boolean mirroring = ((OutputConfig) entry.getKey()).mirroring;
        // The camera handle is passed on only when the input carries a camera transform; otherwise
        // the factory gets null.
        CameraHandle mCameraInternal =
                nodeInput.hasCameraTransform ? (CameraHandle) this.helper : null;
        Helpers.checkMainThread();
        nodeOutput.checkNotClosed();
        // The linked flag is set before the asynchronous work starts, so a second call throws even
        // while the first surface is still pending.
        Preconditions.checkState(!nodeOutput.consumerLinked, "Consumer can only be linked once.");
        nodeOutput.consumerLinked = true;
        SettableSurfaceRef settableSurface = nodeOutput.settableSurface;
        // When the output's surface future completes, the factory builds the consumer on the main
        // thread, and the outcome goes to a callback that holds this helper.
        FutureUtils.addCallback(
                FutureUtils.transformAsync(settableSurface.getSurfaceFuture(),
                        new SurfaceOutputFactory(nodeOutput, settableSurface, format, size, cropRect, rotationDegrees, mirroring, mCameraInternal),
                        SupportUtils.mainThreadExecutor()),
                new TaggedCallback(8, this), SupportUtils.mainThreadExecutor());
    }

    /**
     * After recycling, the TypedArray in obj must not be read again, so this must come after every
     * attribute getter.
     */
    public void recycleAttributes() {
        ((TypedArray) this.obj).recycle();
    }

    /**
     * Fills the shared MeasureResult from the widget, lets the measurer answer, then copies the
     * measured size and baseline back onto the widget. The return value is the flag the measurer
     * left set.
     */
    public boolean measureWidget(WidgetMeasurer measurer, Widget constraintWidget, boolean predictive) {
        int[] behaviors = constraintWidget.dimensionBehaviors;
        MeasureResult mMeasure = (MeasureResult) this.helper;
        mMeasure.horizontalBehavior = behaviors[0];
        mMeasure.verticalBehavior = behaviors[1];
        mMeasure.horizontalDimension = constraintWidget.getWidth();
        mMeasure.verticalDimension = constraintWidget.getHeight();
        // The same MeasureResult serves every widget, so this flag is cleared each time to keep a
        // previous widget's value from carrying over.
        mMeasure.needsSolverPass = false;
        mMeasure.predictive = predictive;
        // Behaviour 3 is "match constraint".
        boolean horizontalMatchStyle = mMeasure.horizontalBehavior == 3;
        boolean verticalMatchStyle = mMeasure.verticalBehavior == 3;
        boolean horizontalUseRatio =
                horizontalMatchStyle && constraintWidget.dimensionRatio > 0.0f;
        boolean verticalUseRatio = verticalMatchStyle && constraintWidget.dimensionRatio > 0.0f;
        int[] matchDefaults = constraintWidget.matchConstraintDefaults;
        // A ratio-driven dimension is measured as wrap content (behaviour 1).
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            mMeasure.horizontalBehavior = 1;
        }

        if (verticalUseRatio && matchDefaults[1] == 4) {
            mMeasure.verticalBehavior = 1;
        }

        measurer.measure(constraintWidget, mMeasure);
        constraintWidget.setWidth(mMeasure.measuredWidth);
        constraintWidget.setHeight(mMeasure.measuredHeight);
        constraintWidget.hasBaseline = mMeasure.measuredHasBaseline;
        constraintWidget.baselineDistance = mMeasure.measuredBaseline;
        constraintWidget.hasBaseline = constraintWidget.baselineDistance > 0;
        // Cleared after use so that a later measurement does not inherit the predictive mode.
        mMeasure.predictive = false;

        return mMeasure.needsSolverPass;
    }

    /**
     * Uses the raw index, with no skipping of hidden children, unlike getChildAt.
     */
    public View getUnfilteredChildAt(int offset) {
        return ((ChildCallback) this.obj).recyclerView.getChildAt(offset);
    }

    /**
     * Raw child count minus hidden views, so 10 children with 3 hidden give 7.
     */
    public int getVisibleCount() {
        return ((ChildCallback) this.obj).recyclerView.getChildCount() - ((ArrayList<?>) this.state).size();
    }


    /**
     * Records the holder's previous accessibility importance so removeHiddenView can restore it,
     * then makes the view not important for accessibility, descendants included. Depending on the
     * recycler's state check, the change is either stored as pending on the holder and the holder
     * queued, or applied to the view at once.
     */
    public void hideView(View view) {
        ((ArrayList<View>) this.state).add(view);
        ChildCallback callback = (ChildCallback) this.obj;
        final ItemHolder holder = RecyclerView.I(view);
        if (holder != null) {
            int pendingState = holder.pendingAccessibilityState;
            View itemView = holder.itemView;
            // -1 marks that no pending state is stored, so the view's current value is the one
            // saved.
            if (pendingState != -1) {
                holder.wasImportantForAccessibility = pendingState;
            } else {
                holder.wasImportantForAccessibility = itemView.getImportantForAccessibility();
            }

            RecyclerView recyclerView = callback.recyclerView;
            if (recyclerView.L()) {
                holder.pendingAccessibilityState = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
                recyclerView.f1.add(holder);
            } else {
                itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /**
     * Does nothing for a view that is not in the hidden list, so a repeated call is harmless.
     */
    public void removeHiddenView(View view) {
        if (((ArrayList<View>) this.state).remove(view)) {
            ChildCallback callback = (ChildCallback) this.obj;
            final ItemHolder holder = RecyclerView.I(view);
            if (holder != null) {
                int previousState = holder.wasImportantForAccessibility;
                RecyclerView recyclerView = callback.recyclerView;
                if (recyclerView.L()) {
                    holder.pendingAccessibilityState = previousState;
                    recyclerView.f1.add(holder);
                } else {
                    holder.itemView.setImportantForAccessibility(previousState);
                }

                // Resets the saved value to 0, the view's default auto importance, after it has
                // been restored.
                holder.wasImportantForAccessibility = 0;
            }

        }
    }

    public void onResult(Object result) {
        Boolean value = (Boolean) result;
        ((TimeoutTask) this.obj).cancel();
        OnceFlag replyFlag = (OnceFlag) this.helper;
        // Replies only once.
        if (!replyFlag.done) {
            replyFlag.done = true;
            ReplyHolder holder = (ReplyHolder) this.state;
            // The reply is either the wrapped error or a one-element list holding the Boolean
            // result.
            Throwable error = ExceptionExtractor.extract(value);
            BasicMessageChannel.Reply reply = holder.reply;
            if (error != null) {
                reply.reply(trackbridge.ErrorWrapper.wrapError(error));
            } else {
                reply.reply(Collections.singletonList(value));
            }
        }
    }

    /**
     * Uses the same index rule as attachViewToParent, but adds a new view instead of re-attaching
     * a detached one.
     */
    public void addViewAt(int index, View child, boolean hidden) {
        RecyclerView recyclerView = ((ChildCallback) this.obj).recyclerView;
        int offset;
        if (index < 0) {
            offset = recyclerView.getChildCount();
        } else {
            offset = convertIndex(index);
        }

        ((HiddenBucket) this.helper).insert(offset, hidden);
        if (hidden) {
            hideView(child);
        }

        recyclerView.addView(child, offset);
        RecyclerView.I(child);
    }

    /**
     * On the first pass, when isGotScrip is false, fills params with the package name and the
     * signing hash. A fresh request, one that is not cached, also gets a new random AES key and IV
     * and a risk flag. A ScripAppInfo is then built from params and device data. Fresh requests
     * send an RSA-encrypted AES key to the scrip host; cached or already-fetched ones send a
     * signed form to the cache host. Both go out through requestCellularNetwork.
     */
    public void requestScrip(request.LoginRequest params, io.sentry.internal.debugmeta.c_2 scripCallback) {
        String rsaEncryptAES = null;
        if(!params.getBoolean("isGotScrip")){
            Context context = (Context) this.helper;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            byte[] signatureBytes = null;
            if (context.getPackageName().equalsIgnoreCase(packageName)) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (packageInfo.packageName.equals(packageName)) {
                        // Only the first signing certificate is hashed.
                        signatureBytes = packageInfo.signatures[0].toByteArray();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package is not found, signatureBytes stays null and appsign is sent
                    // as an empty string.
                    e.printStackTrace();
                }
            }

            String appSign = "";
            if (signatureBytes != null) {
                MessageDigest messageDigest;
                try {
                    // If MD5 is unavailable, appSign stays empty. Otherwise the 16-byte digest is
                    // turned into text by CryptoUtils.toHex.
                    messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(signatureBytes);
                } catch (Exception e) {
                    messageDigest = null;
                }
                if (messageDigest != null) {
                    appSign = CryptoUtils.toHex(messageDigest.digest());
                }
            }
            params.putString("apppackage", packageName);
            params.putString("appsign", appSign);
            // Only fresh requests get a new key, IV and authType; the cached path reuses what
            // params already hold.
            if (!params.getBoolean("isCacheScrip")) {
                // Either key path takes a 16-byte key of random bytes.
                byte[] keyBytes = new byte[16];
                (new SecureRandom()).nextBytes(keyBytes);

                byte[] ivBytes = new byte[16];
                (new SecureRandom()).nextBytes(ivBytes);
                if (keyBytes != null) {
                    params.values.put("aes_key", keyBytes);
                }

                params.values.put("aes_iv", ivBytes);
                params.putString("authType", "3");
                // For example, networktype 3 with logintype 1 sets isRisk, which later makes
                // authType "pre".
                if (params.getInt("networktype") == 3 && params.getInt("logintype") != 3) {
                    params.putBoolean("isRisk", true);
                }
            }

            // logintype 1 gives "200" and 0 gives "50"; any other value leaves userCapaid unset
            // here.
            if (params.getInt("logintype") == 1) {
                params.putString("userCapaid", "200");
            } else if (params.getInt("logintype") == 0) {
                params.putString("userCapaid", "50");
            }
        }

        // Keeps this helper, the params and the callback together for the response handler, which
        // can call getContext or continueLogin on the owner.
        ScripRequestContext replyContext = new ScripRequestContext();
        replyContext.owner = this;
        replyContext.params = params;
        replyContext.callback = scripCallback;
        int networkType = params.getInt("networktype");
        ScripAppInfo scripAppInfo = new ScripAppInfo();
        // Every field starts as a non-null string; several are overwritten below, interfaceVersion
        // for example ends as "3.1".
        scripAppInfo.appId = "";
        scripAppInfo.operatorType = "";
        scripAppInfo.networkType = "";
        scripAppInfo.deviceBrand = "";
        scripAppInfo.deviceModel = "";
        scripAppInfo.systemVersion = "";
        scripAppInfo.rootFlag = "0";
        scripAppInfo.interfaceVersion = "1.0";
        scripAppInfo.msgId = "";
        scripAppInfo.timestamp = "";
        scripAppInfo.sign = "";
        scripAppInfo.appPackage = "";
        scripAppInfo.appSign = "";
        scripAppInfo.clientType = "";
        scripAppInfo.sourceType = "";
        scripAppInfo.aid = "";
        scripAppInfo.authType = "";
        scripAppInfo.expandParams = "";
        scripAppInfo.operator = "";
        scripAppInfo.phoneScrip = "";
        scripAppInfo.userCapaid = "";
        scripAppInfo.version = "1.0";
        scripAppInfo.sdkVersion = "quick_login_android_9.5.6.1";
        String appId = params.getString("appid", "");
        scripAppInfo.appId = appId == null ? "" : appId;
        String operatorType = params.getString("operatortype", "");
        scripAppInfo.operatorType = operatorType == null ? "" : operatorType;
        // The integer becomes its decimal text, so 3 becomes "3".
        String networkTypeText = "" + networkType;
        scripAppInfo.networkType = networkTypeText == null ? "" : networkTypeText;
        String brand = ClientInfo.brand;
        // Device strings are form-URL-encoded, so a space becomes "+".
        scripAppInfo.deviceBrand = URLEncoder.encode(brand == null ? "" : brand);
        String model = ClientInfo.model;
        scripAppInfo.deviceModel = URLEncoder.encode(model == null ? "" : model);
        String systemVersion = ClientInfo.systemVersion;
        scripAppInfo.systemVersion = URLEncoder.encode(systemVersion == null ? "" : systemVersion);
        scripAppInfo.rootFlag = "0";
        scripAppInfo.interfaceVersion = "3.1";
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        String msgId = UUID.randomUUID().toString().replaceAll("-", "");
        scripAppInfo.msgId = msgId == null ? "" : msgId;
        String timestamp = CryptoUtils.timestamp();
        scripAppInfo.timestamp = timestamp == null ? "" : timestamp;
        String appPackage = params.getString("apppackage", "");
        scripAppInfo.appPackage = appPackage == null ? "" : appPackage;
        String appSignValue = params.getString("appsign", "");
        scripAppInfo.appSign = appSignValue == null ? "" : appSignValue;
        scripAppInfo.operator = params.getString("operator", "");
        String aid = CryptoUtils.readString("AID");
        scripAppInfo.aid = aid == null ? "" : aid;
        // Non-risk requests with a logintype other than 3 use "authz", and userCapaid is forced to
        // "200" for logintype 1 or "50" otherwise, for example "50" for logintype 2. All other
        // requests use "pre" and keep userCapaid empty.
        if (params.getInt("logintype") != 3 && !params.getBoolean("isRisk")) {
            String userCapaid = params.getString("userCapaid", "");
            scripAppInfo.userCapaid = userCapaid == null ? "" : userCapaid;
            if (params.getInt("logintype") == 1) {
                scripAppInfo.userCapaid = "200";
            } else {
                scripAppInfo.userCapaid = "50";
            }
            scripAppInfo.authType = "authz";
        } else {
            scripAppInfo.authType = "pre";
        }
        CryptoUtils.recordInterface(params, "scripAndTokenForHttpsV2");
        AuthConfig config = params.getConfig();
        LoginRequest httpRequest;
        // The encrypted-key path runs only when neither the cache flag nor the got-scrip flag is
        // set.
        if (!params.getBoolean("isCacheScrip") && !params.getBoolean("isGotScrip")) {
            ScripRequestModel scripRequestModel = new ScripRequestModel();
            scripRequestModel.enabled = false;
            scripRequestModel.aesKey = params.getBytes("aes_key");
            scripRequestModel.aesIv = params.getBytes("aes_iv");
            scripRequestModel.appInfo = scripAppInfo;
            scripRequestModel.enabled = false;
            params.putBoolean("isCloseIpv4", config.closeIpv4);
            params.putBoolean("isCloseIpv6", config.closeIpv6);
            String scripUrl = "https://" + config.scripHost + "/unisdk/rs/scripAndTokenForHttpsV2";
            // The flag selects key version "2" and Base64 output with one key field; otherwise the
            // other field is used and the ciphertext is hex-encoded. An encryption failure sends
            // an empty string.
            if (params.getBoolean("use2048PublicKey")) {
                scripRequestModel.keyVersion = "2";
                io.sentry.internal.debugmeta.c_2 rsaCaller = io.sentry.internal.debugmeta.c_2.q();
                byte[] aesKey = params.getBytes("aes_key");
                if ((PublicKey) rsaCaller.x != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA256AndMGF1Padding");
                        // Mode 1 is Cipher.ENCRYPT_MODE; the random AES key is encrypted with
                        // RSA-OAEP using SHA-256.
                        cipher.init(1, (PublicKey) rsaCaller.x);
                        // Base64.DEFAULT wraps lines and ends with a newline; a 256-byte
                        // ciphertext from a 2048-bit key becomes 344 characters before those
                        // breaks.
                        rsaEncryptAES = Base64.encodeToString(cipher.doFinal(aesKey), Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        rsaEncryptAES = "";
                    }
                }
            } else {
                io.sentry.internal.debugmeta.c_2 rsaCaller = io.sentry.internal.debugmeta.c_2.q();
                byte[] aesKey = params.getBytes("aes_key");
                if ((PublicKey) rsaCaller.w_3 != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA256AndMGF1Padding");
                        cipher.init(1, (PublicKey) rsaCaller.w_3);
                        // Hex doubles the length, so a 128-byte ciphertext becomes 256 characters.
                        rsaEncryptAES = CryptoUtils.toHex(cipher.doFinal(aesKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                        rsaEncryptAES = "";
                    }
                } else {
                    rsaEncryptAES = "";
                }
            }

            scripRequestModel.encryptedAesKey = rsaEncryptAES;
            httpRequest = new ScripRequest(scripUrl, scripRequestModel, params.getString("traceId", ""));
            // Network type 3 forces the cellular route and sets doNetworkSwitch; any other type
            // clears both.
            if (networkType == 3) {
                httpRequest.useCellular = true;
                params.putBoolean("doNetworkSwitch", true);
            } else {
                httpRequest.useCellular = false;
                params.putBoolean("doNetworkSwitch", false);
            }
        } else {
            String phoneScrip = params.getString("phonescrip", "");
            scripAppInfo.phoneScrip = phoneScrip == null ? "" : phoneScrip;
            // The signature comes from the app info's sign source combined with the app key, then
            // encoded and lowercased; it is stored before the request takes the app info.
            String sign = CryptoUtils.encode(scripAppInfo.buildSignSource(params.getString("appkey", ""))).toLowerCase();
            scripAppInfo.sign = sign == null ? "" : sign;
            String cachedUrl = "https://" + config.cacheHost + "/unisdk/rs/scripAndTokenForHttpsV2";
            httpRequest = new LoginRequest(cachedUrl, scripAppInfo, "POST", params.getString("traceId", ""));
            // Only the cached path sends the defendEOF header, and it is sent as a POST to the
            // cache host.
            httpRequest.headers.put("defendEOF", "0");
        }
        Map headers = httpRequest.headers;
        // These headers are added on both paths, after the path-specific request has been built.
        headers.put("interfaceVersion", "3.1");
        headers.put("dnsParseResult", "1");
        LoginSdkUtils.requestCellularNetwork(httpRequest, replyContext, params);
    }

    /** The app context (kind 0), as the reply handler asks for it. */
    @Override
    public Object getContext() {
        return this.helper;
    }

    /** The token request that follows a risk pre-step: a new scrip request with the same parameters. */
    @Override
    public void continueLogin(request.LoginRequest params, io.sentry.internal.debugmeta.c_2 callback) {
        // The second pass uses the same params, so values set by the first pass, such as isRisk or
        // the AES key, decide which branches run.
        requestScrip(params, callback);
    }

    /**
     * A resource id is looked up through ColorResources first; when there is no id or the lookup
     * returns null, the TypedArray's own value is used instead.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray array = (TypedArray) obj;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ColorResources.getColorStateList((Context) helper, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return array.getColorStateList(index);
    }

    /**
     * Unlike getColorStateList, a non-zero resource id returns the SupportUtils result directly,
     * with no fallback to the TypedArray.
     */
    public Drawable getDrawable(int index) {
        TypedArray array = (TypedArray) obj;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                return SupportUtils.getDrawable((Context) helper, resourceId);
            }
        }
        return array.getDrawable(index);
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. One
     * TypedValue is created on first use and reused on later calls.
     */
    public Typeface loadFont(int index, int style, FontCallback callback) {
        TypedArray array = (TypedArray) obj;
        int fontFamilyId = array.getResourceId(index, 0);
        if (fontFamilyId == 0) {
            return null;
        }
        if (state == null) {
            state = new TypedValue();
        }
        TypedValue value = (TypedValue) state;
        Context ctx = (Context) helper;
        if (ctx.isRestricted()) {
            return null;
        }
        return FontLoader.loadFont(ctx, fontFamilyId, value, style, callback, true, false);
    }

    /**
     * Returns null when there is no resource id, with no fallback to the TypedArray. The lookup
     * runs while holding the shared provider's lock, since that one instance is shared across
     * callers.
     */
    public Drawable getCachedDrawable(int index) {
        TypedArray array = (TypedArray) obj;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableProvider provider = DrawableProvider.getInstance();
                Context ctx = (Context) helper;
                Drawable drawable;
                synchronized (provider) {
                    drawable = provider.resourceManager.getDrawable(ctx, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * On Android this names libflutter.so inside the private directory that getDir creates as
     * app_lib.
     */
    public File getLibraryFile(Context context) {
        String libraryName = System.mapLibraryName("flutter");
        return new File(context.getDir("lib", Context.MODE_PRIVATE), libraryName);
    }

    @Override
    public void onUpdate(EncodeFailure failure) {
        // A failure completes the future exceptionally, while reset completes it with null;
        // whichever comes first decides the outcome.
        FutureCompleter completer = (FutureCompleter) this.obj;
        completer.setException(failure);
    }

    @Override
    public void reset() {
        FutureCompleter completer = (FutureCompleter) this.obj;
        completer.set(null);
    }

    @Override
    public Object schedule(FutureCompleter completer) {
        // The cancellation listener runs on the calling thread. The completer is then handed to
        // the HandlerTask so that task can complete it, and the returned string only labels the
        // future.
        completer.addCancellationListener(new CancelRunnable(1, this), SupportUtils.directExecutor());
        HandlerTask task = (HandlerTask) this.state;
        task.completerRef.set(completer);
        Callable mCallable = (Callable) this.helper;
        return "HandlerScheduledFuture-" + mCallable.toString();
    }

    @Override
    public void setListener(OutputSettings listener) {
        ((VideoRecorder) this.state).outputSettings = listener;
    }

    /**
     * Takes ownership of the chunk: each path either closes it or stores it. Before the muxer
     * exists, only a key frame is kept, replacing any earlier cached one, and the muxer starts at
     * once unless audio is enabled with no audio buffered yet. A non-key frame is dropped, and an
     * EncoderTask is queued on the encoder's executor. Once the muxer exists, each chunk is
     * written and then closed.
     */
    @Override
    public void onCapture(EncodedChunk result) throws Exception {
        VideoRecorder recorder = (VideoRecorder) state;
        MediaMuxer muxer = recorder.mediaMuxer;
        RecordingEntry recording = (RecordingEntry) helper;
        if (muxer == null) {
            if (!recorder.stopping) {
                AutoCloseable pendingData = recorder.pendingFirstVideoData;
                boolean cachedDataDropped;
                if (pendingData != null) {
                    pendingData.close();
                    // The earlier cached key frame is closed and cleared so that only the newest
                    // one is kept.
                    recorder.pendingFirstVideoData = null;
                    cachedDataDropped = true;
                } else {
                    cachedDataDropped = false;
                }
                if (result.isKeyFrame()) {
                    // The key frame is not closed here, because the recorder now holds it as
                    // pending first video data.
                    recorder.pendingFirstVideoData = result;
                    if (recorder.isAudioEnabled() && recorder.pendingAudioBuffer.isEmpty()) {
                        if (cachedDataDropped) {
                            android.support.v4.media.session.b_2.u(3, "Recorder");
                        } else {
                            android.support.v4.media.session.b_2.u(3, "Recorder");
                        }
                    } else {
                        android.support.v4.media.session.b_2.u(3, "Recorder");
                        // The cached key frame stays on the recorder for setupAndStartMediaMuxer
                        // to use along with this recording.
                        recorder.setupAndStartMediaMuxer(recording);
                    }
                } else {
                    if (cachedDataDropped) {
                        android.support.v4.media.session.b_2.u(3, "Recorder");
                    }
                    android.support.v4.media.session.b_2.u(3, "Recorder");
                    VideoEncoder videoEncoder = recorder.videoEncoder;
                    videoEncoder.encoderExecutor.execute(new EncoderTask(videoEncoder, 5));
                    result.close();
                }
            } else {
                android.support.v4.media.session.b_2.u(3, "Recorder");
                // While stopping, frames that arrive before a muxer exists are discarded.
                result.close();
            }
        } else {
            try {
                recorder.writeVideoData(result, recording);
            } catch (Throwable error) {
                try {
                    // A failed write still closes the chunk; any close error is attached as
                    // suppressed and the write error is rethrown.
                    result.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }

                throw error;
            }

            result.close();
        }
    }


    @Override
    public String toString() {
        HiddenBucket bucket;
        // Only kind 6 has a custom form, the bucket's text followed by the hidden count, such as
        // ", hidden list:3"; every other kind uses Object's default.
        switch (this.kind) {
            case 6:
                bucket = (HiddenBucket) this.helper;
                return bucket.toString() + ", hidden list:" + ((ArrayList<?>) this.state).size();
            default:
                return super.toString();
        }
    }

}
