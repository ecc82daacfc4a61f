/*
 * Gathers unrelated helpers and callback implementations in one class. The final variant field
 * tells apart instances created for different roles. Static methods send a login request,
 * optionally after binding a cellular network, and replace a file by renaming. They also read a
 * style resource, build an image processing packet that can be corrected by EXIF rotation, and
 * read package signatures. The interface callbacks either return their input unchanged or do
 * nothing. toString reports a fixed name only for variant 16.
 */
package app.login;

import C.C_2;
import C.e0_2;
import C.h0_2;

import D.n_2;

import kotlin.jvm.internal.Intrinsics;

import E.D_2;

import A0.w_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.core.util.Preconditions;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.datastore.DelegatingHandler;
import app.network.NetworkCallback;
import app.network.NetworkMonitor;
import app.pipeline.NetworkReadyTask;

import com.pelrofen.logagent.LogDelegate;

import io.flutter.plugins.webviewflutter.WebViewClientFactory;
import io.sentry.DataCategory;
import io.sentry.SentryEnvelopeItem;
import io.sentry.clientreport.DiscardReason;
import io.sentry.clientreport.f_2;
import io.sentry.k1_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;

import quicklogin.LoginController;

import u2.k;

import y.g_2;

public class LoginSdkUtils implements LogDelegate, WebViewClientFactory, Preference.SummaryProvider<Preference>, w_2, f_2 {
    /**
     * Created once by getInstance with variant 0.
     */
    public static LoginSdkUtils sharedInstance;
    public static LoginSdkUtils secondaryInstance;
    /**
     * Fixed for the life of the instance. fromStyleResource uses 14, the container and View
     * constructors use 18 and 19, and toString recognises 16.
     */
    public final int variant;

    public LoginSdkUtils(int variant) {
        this.variant = variant;
    }

    @Override
    public void e(String tag, String msg, Throwable error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public void i(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public LoginSdkUtils(C_2 container) {
        variant = 18;
        g_2 component = (g_2) container.b(g_2.class);
    }

    @Override
    public void e(DiscardReason reason, DataCategory category, long count) {
    }

    @Override
    public void i(DiscardReason reason, SentryEnvelopeItem item) {
    }

    public LoginSdkUtils(View view) {
        variant = 19;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static LoginSdkUtils getInstance() {
        if (sharedInstance == null) {
            synchronized (LoginSdkUtils.class) {
                if (sharedInstance == null) {
                    sharedInstance = new LoginSdkUtils(0);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Wraps the callback, the request and params in a LoginController, then sends the request.
     * Without cellular, it goes straight to the handler's target. With cellular, a
     * NetworkReadyTask runs once a network is chosen, or runs with null when none can be
     * requested.
     */
    public static void requestCellularNetwork(LoginRequest request, LoginCallback callback, request.LoginRequest params) {
        DelegatingHandler handler = new DelegatingHandler(3);
        io.sentry.internal.debugmeta.c_2 sender = new io.sentry.internal.debugmeta.c_2(8);
        io.sentry.hints.i_2 hint = new io.sentry.hints.i_2();
        handler.setTarget(sender);
        sender.w_3 = hint;
        request.startTimeMillis = SystemClock.elapsedRealtime();
        LoginController loginController = new LoginController(params, callback, request);
        if (!request.useCellular) {
            io.sentry.internal.debugmeta.c_2 target = (io.sentry.internal.debugmeta.c_2) handler.getTarget();
            if (target != null) {
                target.w(request, new DelegatingHandler(2, loginController), params);
            }
        } else {
            NetworkMonitor networkMonitor = NetworkMonitor.getInstance(null);
            NetworkReadyTask task = new NetworkReadyTask(handler, params, request, loginController);
            // The check, unregister and register steps all hold networkMonitor's lock, so two
            // calls here cannot interleave while replacing networkCallback.
            synchronized (networkMonitor) {
                ConnectivityManager connectivityManager = (ConnectivityManager) networkMonitor.connectivityManager;
                // Without a ConnectivityManager, the task runs at once with a null network.
                if (connectivityManager == null) {
                    task.onNetwork(null);
                } else {
                    // Reuse the current network while it is still available
                    Network network = (Network) networkMonitor.network;
                    // networkStale forces a new request even when the cached network still reports
                    // as available.
                    if (network != null && !networkMonitor.networkStale) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.isAvailable()) {
                            task.onNetwork((Network) networkMonitor.network);
                            return;
                        }
                    }
                    // The previous callback is unregistered before a new one is requested. If
                    // unregistering fails, the field is cleared, and it is overwritten at the next
                    // step in either case.
                    NetworkCallback previousCallback = (NetworkCallback) networkMonitor.networkCallback;
                    if (previousCallback != null) {
                        try {
                            ((ConnectivityManager) networkMonitor.connectivityManager).unregisterNetworkCallback(previousCallback);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            networkMonitor.networkCallback = null;
                        }
                    }
                    // Internet capability over the cellular transport
                    NetworkRequest networkRequest = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
                    NetworkCallback cellularCallback = new NetworkCallback(0, networkMonitor, task);
                    // The new callback is stored before the request is made, so the next call can
                    // unregister it.
                    networkMonitor.networkCallback = cellularCallback;
                    try {
                        ((ConnectivityManager) networkMonitor.connectivityManager).requestNetwork(networkRequest, cellularCallback);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // If requestNetwork itself throws, the task runs with a null network, the
                        // same as when there is no ConnectivityManager.
                        task.onNetwork(null);
                    }
                }
            }
        }
    }

    /**
     * Moves source onto target, deleting any existing target first. Throws e0_2 if the rename fails,
     * which also covers a delete that did not succeed.
     */
    public static Uri replaceFile(File source, File target) throws e0_2 {
        if (target.exists()) {
            target.delete();
        }
        if (!source.renameTo(target)) {
            throw new e0_2("Failed to overwrite the file: " + target.getAbsolutePath(), null);
        }
        // The Uri is built only after a successful rename, so it always points at the file's new
        // location.
        return Uri.fromFile(target);
    }

    public static LoginSdkUtils fromStyleResource(Context context, int styleResId) {
        // A zero id names no style, so it is rejected before any attributes are read.
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray attributes = context.obtainStyledAttributes(styleResId, a2.a_2.m);
        // Attribute indices map to the inset sides in the order left 0, top 2, right 1, bottom 3,
        // with 0 as the default for each.
        int left = attributes.getDimensionPixelOffset(0, 0);
        int top = attributes.getDimensionPixelOffset(2, 0);
        int right = attributes.getDimensionPixelOffset(1, 0);
        int bottom = attributes.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(left, top, right, bottom);
        I.i_2.s(context, attributes, 4);
        I.i_2.s(context, attributes, 9);
        I.i_2.s(context, attributes, 7);
        attributes.getDimensionPixelSize(8, 0);
        k.a(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0), new u2.a_2(0)).a();
        // The TypedArray is recycled after its last read, and no attribute may be read from it
        // after this point.
        attributes.recycle();
        LoginSdkUtils style = new LoginSdkUtils(14);
        // Each inset must be zero or more. A negative offset, such as a left of -4, throws
        // IllegalArgumentException.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        return style;
    }

    @Override
    public k1_2 a(k1_2 envelope) {
        return envelope;
    }

    @Override
    public void b(DiscardReason reason, DataCategory category) {
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new J2.a_2();
    }

    @Override
    public void f(int code, Serializable serializable) {
    }

    /**
     * Builds the processing packet for a captured image; JPEG images carry their EXIF data and,
     * unless a device quirk is present, the crop and transform are corrected by the EXIF rotation.
     */
    public Object toPacket(Object object) throws e0_2 {
        D.e_2 inputPacket = (D.e_2) object;
        h0_2 image = inputPacket.b;
        H.i_2 exif;
        // Only JPEG images are parsed for EXIF.
        if (image.u() == ImageFormat.JPEG) {
            try {
                H.h_2 exifConfig = H.i_2.b;
                ByteBuffer buffer = image.e()[0].J();
                // The buffer is rewound so that all of its bytes, from position 0 up to its
                // capacity, are copied for EXIF parsing.
                buffer.rewind();
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                exif = new H.i_2(new S0.g_2(stream));
                // The buffer is rewound again so that later consumers read the image from its
                // start.
                image.e()[0].J().rewind();
            } catch (IOException e) {
                throw new e0_2("Failed to extract EXIF data.", e);
            }
        } else {
            exif = null;
        }
        boolean rotateByExif;
        if ((L.c_2) L.b_2.a.b(L.c_2.class) != null) {
            E.c_2 option = D_2.i;
            rotateByExif = false;
        } else {
            rotateByExif = true;
        }
        n_2 processingRequest = inputPacket.a;
        O.c_2 packet;
        if (rotateByExif && image.u() == ImageFormat.JPEG) {
            Preconditions.checkNotNull(exif, "JPEG image must have exif.");
            Size size = new Size(image.getWidth(), image.getHeight());
            // The rotation still to apply is the requested rotation minus the EXIF rotation,
            // normalised to 0 to 359 for the swap test. For example, a request of 0 with an EXIF
            // value of 90 gives -90, and (-90 % 360 + 360) % 360 = 270. When the test passes,
            // width and height swap.
            int relativeRotation = processingRequest.c - exif.b();
            Size rotatedSize;
            if (H.s_2.c((relativeRotation % 360 + 360) % 360)) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            // The matrix maps the original image rectangle onto the rotated size. The crop
            // rectangle is mapped through it, then sorted, because rotation can leave left greater
            // than right or top greater than bottom, and finally rounded to whole pixels.
            Matrix matrix = H.s_2.a(new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()),
                    new RectF(0.0F, 0.0F, rotatedSize.getWidth(), rotatedSize.getHeight()), relativeRotation, false);
            RectF cropRectF = new RectF(processingRequest.b);
            matrix.mapRect(cropRectF);
            cropRectF.sort();
            Rect cropRect = new Rect();
            cropRectF.round(cropRect);
            // In this branch the packet records the EXIF rotation, while the else branch passes
            // the request's rotation through unchanged.
            int rotationDegrees = exif.b();
            Matrix transform = new Matrix(processingRequest.e);
            // postConcat applies the rotation matrix after the request's existing transform.
            transform.postConcat(matrix);
            E.s_2 captureResult = ((K.b_2) image.f()).a;
            image.u();
            packet = new O.c_2(image, exif, image.u(), rotatedSize, cropRect, rotationDegrees, transform, captureResult);
        } else {
            Rect cropRect = processingRequest.b;
            E.s_2 captureResult = ((K.b_2) image.f()).a;
            Matrix transform = processingRequest.e;
            Size size = new Size(image.getWidth(), image.getHeight());
            if (image.u() == ImageFormat.JPEG) {
                Preconditions.checkNotNull(exif, "JPEG image must have Exif.");
            }
            packet = new O.c_2(image, exif, image.u(), size, cropRect, processingRequest.c, transform, captureResult);
        }
        return packet;
    }

    @SuppressWarnings("deprecation")
    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // An unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public void l(DiscardReason reason, k1_2 envelope) {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Any preference that is not an EditTextPreference fails here with ClassCastException.
        Preference editTextPreference = (EditTextPreference) preference;
        editTextPreference.getClass();
        return TextUtils.isEmpty(null) ? editTextPreference.getContext().getString(2131689633) : null;
    }

    public boolean hasSummary(CharSequence charSequence) {
        return false;
    }

    @Override
    public String toString() {
        // Only variant 16 has a fixed name. Every other variant uses Object.toString, which gives
        // the class name and hash code.
        switch (variant) {
            case 16:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }
}
